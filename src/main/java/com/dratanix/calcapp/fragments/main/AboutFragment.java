/*
 * Builds the about page as one HTML string and shows it in a WebView. Two asset templates are
 * read, and the stylesheet is filled with tablet- or phone-sized numbers. The wrapper is then
 * filled with that stylesheet, and the fixed body markup is dropped into the wrapper in a second
 * formatting pass. Nothing is kept between calls.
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

import java.util.Locale;

/**
 * Fragment that shows the about page.
 */

public class AboutFragment extends Fragment {

    /**
     * Takes no arguments, so the returned fragment carries no bundle and the page depends only on
     * assets and resources.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the fragment manager; the WebView
        // inside it is filled later in onViewCreated.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        String wrapperHtml = AssetUtils.readFileIntoString(getContext(), "html/wrapper.html");
        StringBuilder sb = new StringBuilder();

        boolean isDeviceTablet = getResources().getBoolean(R.bool.isTablet);

        // Tablet values double the phone ones: 80 padding and 560 max width against 40 and 280.
        int paddingSize = isDeviceTablet ? 80 : 40;
        int maxWidth = isDeviceTablet ? 560 : 280;
        String aboutCss = AssetUtils.readFileIntoString(getContext(), "html/about.css");

        // Fills the stylesheet's slots in order: an empty string, the padding, the width and the
        // escaped percent. The English locale keeps the numbers in ASCII digits whatever the
        // device language, so 40 is written as 40.
        String css = String.format(Locale.ENGLISH, aboutCss,
                "",
                paddingSize, maxWidth, "100%%;");

        // Header image plus fixed paragraphs; characters such as the ampersand are already escaped
        // as HTML entities.
        sb.append("<table class=\"header\"><tr><td><img class=\"logo_img\" src=\"html/precision_balance_logo_web.jpg\" /></td></tr></table>")
                .append("<p>\n" +
                        "    <strong>ACME REPAIR</strong>\n" +
                        "    , manufacturer of tire repair materials since 1923, markets a comprehensive line of more than 1,200 high quality tire repair products, tools and equipment,\n" +
                        "    including the classic range of <strong>ACME REPAIR</strong> tire repair materials and the recently added complete line of OTR products including Radial\n" +
                        "    and Bias Heat Cure, Uncured &amp; Clothback tire repair units, cements, cushion gums, repair cords, and extruder rope.\n" +
                        "</p>\n" +
                        "<p>\n" +
                        "    <strong>ACME REPAIR</strong>\n" +
                        "    products continually set the benchmark for quality and performance globally and constantly maintain the company\u2019s position at the forefront of the\n" +
                        "    industry.\n" +
                        "</p>\n" +
                        "<p align=\"center\">\n" +
                        "    <strong>ACME REPAIR North America, Inc.</strong>\n" +
                        "</p>\n" +
                        "<p align=\"center\">\n" +
                        "    100 Example Street, 2nd floor\n" +
                        "</p>\n" +
                        "<p align=\"center\">\n" +
                        "    Springfield, Example State 00000, USA\n" +
                        "</p>\n" +
                        "<p align=\"center\">\n" +
                        "    Phone: <a href=\"tel:800.555.0100\" target=\"_blank\">800.555.0100</a>\n" +
                        "</p>\n" +
                        "<p align=\"center\">\n" +
                        "    <a href=\"mailto:CustomerService@acmerepair.example\" target=\"_blank\">CustomerService@acmerepair.example</a>\n" +
                        "</p>\n" +
                        "<p align=\"center\">\n" +
                        "    <strong><a href=\"http://www.acmerepair.example/products/automotive/precisionbalance-balancing-compound.html\" target=\"_blank\">www.acmerepair.example</a></strong>\n" +
                        "</p>");
        // The last argument puts a literal %s back into the page so the body can be added by the
        // second format call below. Arguments are copied as they are, so the width value arrives
        // here still written as 100%%; and because this result is parsed as a format string again,
        // that pair collapses then, leaving 100%; in the final page.
        String htmlWithCss = String.format(Locale.ENGLISH, wrapperHtml,
                css,
                "", "",
                "%s");
        // The body markup goes in as an argument, so percent signs or other characters in it are
        // not parsed here.
        String html = String.format(Locale.ENGLISH, htmlWithCss, sb.toString());
        WebView webview = getView().findViewById(R.id.about_wv_webview);
        // The asset base URL lets the relative image path in the header resolve to a file under
        // the app's assets folder; no history URL is kept.
        webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

}
