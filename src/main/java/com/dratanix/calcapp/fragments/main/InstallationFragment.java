/*
 * Shows installation directions in a WebView as one HTML page put together from two asset
 * templates. The stylesheet gets a margin chosen by device size, and the wrapper gets that
 * stylesheet. A fixed block of instructions is then placed into the wrapper in a second formatting
 * pass.
 */
package com.dratanix.calcapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.utils.AssetUtils;
import com.dratanix.calcapp.utils.DeviceUtils;

import java.util.Locale;

/**
 * Fragment that displays installation directions.
 */

public class InstallationFragment extends Fragment {

    public static InstallationFragment newInstance() {
        return new InstallationFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_installation, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        boolean isDeviceTablet = DeviceUtils.isTablet(getActivity());
        // Tablets get 30 against 10 on phones; the same value fills both margin slots of the
        // stylesheet.
        int margin = isDeviceTablet ? 30 : 10;

        // css
        String css = AssetUtils.readFileIntoString(getActivity(), "html/installation.css");
        css = String.format(Locale.ENGLISH, css, margin, margin);

        String wrapperHtml = AssetUtils.readFileIntoString(getActivity(), "html/wrapper.html");
        // Returns a literal %s in place of the body so the next call can insert the instructions.
        // The result is parsed again as a format string, so any percent sign in the stylesheet
        // text must reach this point escaped.
        String htmlWithCss = String.format(Locale.ENGLISH, wrapperHtml,
                css,
                "", "",
                "%s");
        // The instructions are an argument, not part of the format string, so their text is copied
        // as it is. The link's inline style repeats white-space and word-wrap under several
        // browser-specific names so a long URL wraps on narrow screens.
        String html = String.format(Locale.ENGLISH, htmlWithCss,
                "<div><p><span style=\"font-weight: 400; \"><b>METHOD 1: THROW IN METHOD</b></span></p>\n" +
                        "<p><span style=\";\">Balancix comes in an outside white bag, simply tear open the bag and inside there is a pouch of Balancix in a special thin mil plastic. Simply throw that inner bag inside the tire, once the tire reaches 65 Km/h the bag will break open and the Balancix will be distributed throughout the tire.</span></p>" +
                        "<p><span style=\"font-weight: 400;\">*This drop in bag application is only effective for 4oz and up. For smaller applications you must cut and pour the product into the tire while it is being mounted, or inject it through the valve stem*</span></p>\n\n" +
                        "<p><span style=\"font-weight: 400;\"><b>METHOD 2: BALANCIX INJECTION PUMP</b></span></p>\n" +
                        "<p><span style=\"font-weight: 400;\">Don't feel like breaking the bead? No problem. Balancix offers an Injection Pump that attaches to your air supply and will pump in the beads in a matter of minutes. Pump design may vary. Follow instructions included with pump.</span></p>" +
                        "<p><span style=\"font-weight: 400;\">Click here to see videos: </span></p>" +
                        "<a style = \" white-space: pre-wrap; /* css-3 */" +
                "white-space: -moz-pre-wrap; /* Mozilla, since 1999 */" +
                "white-space: -pre-wrap; /* Opera 4-6 */" +
                "white-space: -o-pre-wrap; /* Opera 7 */" +
                "word-wrap: break-word; /* Internet Explorer 5.5+ */ \" href=\"http://www.balancix.example/products/balancix-for-trucks/\">http://www.balancix.example/products/balancix-for-trucks/</a>" +
                        "</div>");

        WebView webview = getView().findViewById(R.id.installation_webview);
        // The asset base URL makes relative references in the templates resolve under the app's
        // assets folder.
        webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

}
