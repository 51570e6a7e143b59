/*
 * Shows the instruction text with an image and a button that hands control to the hosting
 * activity. The activity is reached through InstructionsFragmentListener, captured in onAttach,
 * and the button click calls its calculatorClicked method.
 */
package com.dratanix.calcapp.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.R;

/**
 * Fragment that displays instructions.
 */

public class InstructionsFragment extends Fragment {

    private ImageView mPrecisionBalanceImageView;

    /**
     * Hosts implement this to react when the user asks for the calculator from this screen.
     */
    public interface InstructionsFragmentListener {
        void calculatorClicked();
    }

    // Use this instance of the interface to deliver action events
    InstructionsFragmentListener mCallBack;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface makes the cast fail; the error is
            // logged rather than thrown, and the field is not set here.
            mCallBack = (InstructionsFragmentListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            Log.e("TireDataSelectionFragment.onAttach",
                    "The activity must implement InstructionsFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_instructions, container, false);

        Button goToCalculatorButton = v.findViewById(R.id.instructions_btn_go_to_calculator);
        mPrecisionBalanceImageView = v.findViewById(R.id.precision_balance_image_view);

        goToCalculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the host captured in onAttach.
                mCallBack.calculatorClicked();
            }
        });
        TextView preTextView = v.findViewById(R.id.instructions_text);

        // The two string resources are joined with a blank line between them.
        preTextView.setText(getActivity().getString(R.string.instructions_para_1) + "\n\n" + getActivity().getString(
                R.string.instructions_para_2));

        mPrecisionBalanceImageView.setVisibility(View.VISIBLE);

        return v;
    }

}
