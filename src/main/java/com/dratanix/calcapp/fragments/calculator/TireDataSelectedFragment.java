/*
 * Shows three buttons for rim size, series and tire width, marks one of them as selected, and
 * reports taps to the host activity. Each button carries its TireDataType as a view tag, so one
 * shared click listener can tell which button was pressed. The initial selection comes from the
 * arguments set in newInstance. Later updates come from refresh, which also redraws the button
 * labels from the shared DataModel. All selection styling goes through setTireDataType, which
 * gives the chosen button the selected background and the others the unselected one.
 */
package com.dratanix.calcapp.fragments.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.enums.TireDataType;
import com.dratanix.calcapp.models.DataModel;

public class TireDataSelectedFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the initial TireDataType as a Serializable.
     */
    private static final String ARG_INITIAL_TIRE_DATA_TYPE = "ARG_INITIAL_TIRE_DATA_TYPE";

    Button mRimSizeBtn;
    Button mSeriesBtn;
    Button mTireWidthBtn;

    /**
     * Host activity, cast in onAttach; left null if the activity does not implement the listener.
     */
    TireDataSelectedFragmentListener mCallBack;

    /**
     * Lets the host react when the user picks which tire value to edit.
     */
    public interface TireDataSelectedFragmentListener {
        void didSelectButtonWithTireDataType(TireDataType tireDataType);
    }

    /**
     * Creates an instance of {@link TireDataSelectedFragment}.
     *
     * @param initialTireDataType The initial tire data type.
     * @return An instance of the fragment.
     */
    public static TireDataSelectedFragment newInstance(TireDataType initialTireDataType) {
        TireDataSelectedFragment fragment = new TireDataSelectedFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, unlike constructor parameters, so onCreateView
        // can read the initial type back later.
        args.putSerializable(ARG_INITIAL_TIRE_DATA_TYPE, initialTireDataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallBack = (TireDataSelectedFragmentListener)activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            Log.e("TireDataSelectedFragment.onAttach", "The activity must implement TireDataSelectedFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_data_selected, container, false);

        mRimSizeBtn = (Button) view.findViewById(R.id.calculator_btn_rim_size);
        mRimSizeBtn.setOnClickListener(onClickListener);
        // The tag is how onClickListener maps a button back to its TireDataType.
        mRimSizeBtn.setTag(TireDataType.RIM_SIZE);

        mSeriesBtn = (Button) view.findViewById(R.id.calculator_btn_series);
        mSeriesBtn.setOnClickListener(onClickListener);
        mSeriesBtn.setTag(TireDataType.SERIES);

        mTireWidthBtn = (Button) view.findViewById(R.id.calculator_btn_tire_width);
        mTireWidthBtn.setOnClickListener(onClickListener);
        mTireWidthBtn.setTag(TireDataType.TIRE_WIDTH);

        // Styling is applied only after all three buttons are assigned, because setTireDataType
        // touches every button field.
        setTireDataType((TireDataType)getArguments().getSerializable(ARG_INITIAL_TIRE_DATA_TYPE));

        return view;
    }


    /********************************************************************************************
     *************************** Public  functions **********************
     ********************************************************************************************/

    public void refresh(String rimSize, String series, String tireWidth, TireDataType selectedButton) {
        // Labels are read from the shared DataModel's current selections, and only selectedButton
        // is used among the arguments. This must run after onCreateView, since the button fields
        // are assigned there.
        mRimSizeBtn.setText(DataModel.sharedModel().getSelectedRimSize());
        mSeriesBtn.setText(DataModel.sharedModel().getSelectedSeries());
        mTireWidthBtn.setText(DataModel.sharedModel().getSelectedTireWidth());

        setTireDataType(selectedButton);
    }


    /********************************************************************************************
     *************************** OnClickListener (button listener) **********************
     ********************************************************************************************/

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in onCreateView identifies which value the tapped button edits.
            TireDataType tireDataType = (TireDataType) v.getTag();
            // The highlight is updated locally before the host is notified, so the pressed button
            // shows as selected even if the host does nothing.
            setTireDataType(tireDataType);
            mCallBack.didSelectButtonWithTireDataType(tireDataType);
        }
    };

    /********************************************************************************************
     *************************** Helpers **********************
     ********************************************************************************************/

    /**
     * Update the button selection status
     *
     * @param tireDataType The selected button.
     */
    private void setTireDataType(TireDataType tireDataType) {
        // For example, SERIES gives the series button the selected background and resets rim size
        // and tire width, so exactly one button is highlighted after any of the three listed
        // types.
        switch (tireDataType) {
            case RIM_SIZE :
                setSelectedStyleToButton(mRimSizeBtn, new Button[]{mSeriesBtn, mTireWidthBtn});
                break;
            case SERIES:
                setSelectedStyleToButton(mSeriesBtn, new Button[]{mRimSizeBtn, mTireWidthBtn});
                break;
            case TIRE_WIDTH:
                setSelectedStyleToButton(mTireWidthBtn, new Button[]{mRimSizeBtn, mSeriesBtn});
                break;
            // Any other value leaves all three buttons unhighlighted.
            default:
                setSelectedStyleToButton(null, new Button[]{mRimSizeBtn, mSeriesBtn, mTireWidthBtn});
        }
    }

    /**
     * Update button state.
     *
     * @param selectedBtn The selected button.
     * @param deselectedBtns The deselected buttons.
     */
    private void setSelectedStyleToButton(Button selectedBtn, Button[] deselectedBtns) {
        // A null button means nothing gets the selected background, and only the deselection loop
        // runs.
        if (selectedBtn != null)
            selectedBtn.setBackgroundResource(R.drawable.btn_tire_data_selection_selected);

        for (Button btn : deselectedBtns)
            btn.setBackgroundResource(R.drawable.btn_tire_data_selection_unselected);
    }
}
