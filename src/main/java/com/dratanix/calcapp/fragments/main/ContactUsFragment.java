/*
 * Shows a contact screen with an address line and four buttons, for email, two phone numbers and a
 * website. The phone buttons store the chosen number in a field and go through launchPhoneIntent,
 * which either asks for the call permission or starts the call. When the permission answer arrives
 * in onRequestPermissionsResult, a grant calls launchPhoneIntent again, and it reuses the number
 * that the button stored.
 */
package com.dratanix.calcapp.fragments.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.helpers.utility.AndroidUtil;
import com.dratanix.calcapp.helpers.utility.CalcAppUtil;
import com.dratanix.calcapp.utils.IntentUtils;

/**
 * Fragment that displays a contact us menu.
 */
public class ContactUsFragment extends Fragment {

    /**
     * Request code that ties the permission request in launchPhoneIntent to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CONTACT_PERMISSION = 100;

    /**
     * Number for the pending or current call. It must be set before launchPhoneIntent runs, since
     * a granted permission only resumes the call with whatever value is here.
     */
    private String mPhoneNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // set address
        TextView addressText = v.findViewById(R.id.contact_us_text_address);
        // The address text comes from a helper given the hosting activity.
        addressText.setText(CalcAppUtil.buildAddressText(getActivity()));

        // set up email button
        Button emailButton = v.findViewById(R.id.contact_us_btn_email);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.launchEmail(getActivity(), "orders@acmerepair.example",
                        R.string.email_intent_title, R.string.activity_not_found);
            }
        });

        // set up phone button
        Button phoneButtonUS = v.findViewById(R.id.contact_us_btn_phone);
        phoneButtonUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the launch so that a permission prompt can come back to the same
                // number.
                mPhoneNumber = "18005550100";
                launchPhoneIntent();
            }
        });

        // set up phone button
        Button phoneButtonIntl = v.findViewById(R.id.contact_us_international_btn_phone);
        phoneButtonIntl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first phone button, with a different number stored first.
                mPhoneNumber = "115555550100";
                launchPhoneIntent();
            }
        });

        // set up web button
        Button webButton = v.findViewById(R.id.contact_us_btn_website);
        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webAddress = "http://www.acmerepair.example/products/automotive/precisionbalance-balancing-compound.html";
                AndroidUtil.launchWebsite(getActivity(), webAddress, R.string.activity_not_found);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-permission code is handled; other codes fall through with nothing done.
        switch (requestCode) {
            case REQUEST_CONTACT_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retries with the stored number; the permission check inside now passes, so
                    // the call starts.
                    launchPhoneIntent();
                } else {
                    // A denial, or the empty result of a cancelled request, ends in a long toast
                    // and no call.
                    Toast.makeText(getActivity(), R.string.android_call_phone_permission_text,
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    private void launchPhoneIntent() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked through the fragment, so that the answer comes back to its
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CONTACT_PERMISSION);
        } else {
            // A missing dialer app shows a short toast; any other failure is printed and the
            // screen stays as it was.
            try {
                startActivity(IntentUtils.createPhoneIntent(mPhoneNumber));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.activity_not_found, Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
