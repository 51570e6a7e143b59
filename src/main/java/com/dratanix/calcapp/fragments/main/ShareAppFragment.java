/*
 * Offers a share button that sends a plain-text message with a link to the app's store page
 * through the system chooser, logging an analytics event on each tap.
 */
package com.dratanix.calcapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.helpers.analytics.CalcAppGAI;

/**
 * Fragment that displays a share app menu.
 */
public class ShareAppFragment extends Fragment {

    private final String TAG = ShareAppFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share_app, container, false);

        // set up share button
        Button shareButton = (Button) v.findViewById(R.id.share_app_btn_share_now);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before the intent is built, so it counts taps even when
                // sharing later fails.
                CalcAppGAI.sendShareEvent();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = getString(R.string.share_text) + ": ";
                // Html.fromHtml turns the anchor into styled text, so the extra holds a
                // CharSequence with a clickable link rather than raw markup.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareBody +  "<a href=\"https://play.google.com/store/apps/details?id=com.dratanix.calcapp\">https://play.google.com/store/apps/details?id=com.dratanix.calcapp</a>"));
                try {
                    // Any failure to show the chooser is only logged at debug level.
                    startActivity(Intent.createChooser(sharingIntent, "Send mail..."));
                } catch (Exception e) {
                    Log.d(TAG, e.toString());
                }
            }
        });

        return v;
    }

}
