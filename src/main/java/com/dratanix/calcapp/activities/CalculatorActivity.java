/*
 * Runs a three-step tire lookup for the vehicle held in the shared DataModel: the user picks a rim
 * size, then a series, then a tire width, and then sees recommendations. One selection-list
 * fragment is reused for every step and refilled by setTireDataType, while a summary fragment
 * above it shows the picks so far and lets the user jump back to a step. mVisibleTireDataType is
 * the current step; it is saved across recreation and drives both didSelectItem and
 * setTireDataType. Choosing a width hides the list behind a recommendation fragment created on
 * first use, and going back to any step swaps the list in again before it is refilled.
 */
package com.dratanix.calcapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.enums.TireDataType;
import com.dratanix.calcapp.fragments.calculator.TireDataRecommendationFragment;
import com.dratanix.calcapp.fragments.calculator.TireDataSelectedFragment;
import com.dratanix.calcapp.fragments.calculator.TireDataSelectionFragment;
import com.dratanix.calcapp.models.DataModel;

import java.util.ArrayList;

import org.json.JSONException;

public class CalculatorActivity extends AppCompatActivity implements TireDataSelectionFragment.TireDataSelectionFragmentListener,
                                                                     TireDataSelectedFragment.TireDataSelectedFragmentListener,
                                                                     TireDataRecommendationFragment.TireDataRecommendationFragmentListener {

    /**
     * Bundle key under which the current step is saved here and read back in
     * loadFragmentsIfNeeded.
     */
    private static final String STATE_VISIBLE_TIRE_DATA_TYPE = "STATE_VISIBLE_TIRE_DATA_TYPE";

    // Member Variables
    TireDataSelectedFragment           mTireDataSelectedFrag;
    TireDataSelectionFragment          mTireDataSelectionFrag;
    TireDataRecommendationFragment     mTireDataRecommendationsFrag;
    /**
     * Current step, RESULTS once the recommendations are shown; every handler reads it, so it must
     * be set before the first selection arrives, which loadFragmentsIfNeeded does in both of its
     * branches.
     */
    TireDataType                       mVisibleTireDataType;

    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        setUpActionBar();
        // Fragments are created only on a fresh start. After recreation the fragment manager
        // restores them itself, and this method finds them again.
        loadFragmentsIfNeeded(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_VISIBLE_TIRE_DATA_TYPE, mVisibleTireDataType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored fragments show what they were created with, so the list and the summary
        // are brought back to the saved step.
        setTireDataType(mVisibleTireDataType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_reset) {
            reset();
            return true;
        }
        else {
            // Any other item, the up arrow included, goes through onBackPressed, which clears the
            // shared selections and closes the screen; super is then called as well.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Clears the whole shared model before the activity finishes, unlike reset(), which calls
        // resetDataExceptVehicle.
        DataModel.sharedModel().resetData();
        super.onBackPressed();
    }

    // TireDataSelectionFragmentListener Methods
    @Override
    public void didSelectItem(String item) {
        DataModel model = DataModel.sharedModel();
        Log.wtf("DEV",item);

        // Each pick stores its value and clears every later pick, so no value from an older choice
        // outlives a change above it. Example: at the SERIES step, picking a series clears the
        // width and moves to TIRE_WIDTH; at RESULTS nothing is stored.
        switch (mVisibleTireDataType){
            case RIM_SIZE: {
                model.setSelectedRimSize(item);
                model.setSelectedSeries("");
                model.setSelectedTireWidth("");
                setTireDataType(TireDataType.SERIES);
                break;
            }
            case SERIES: {
                model.setSelectedSeries(item);
                model.setSelectedTireWidth("");
                setTireDataType(TireDataType.TIRE_WIDTH);
                break;
            }
            case TIRE_WIDTH: {
                model.setSelectedTireWidth(item);
                FragmentManager       manager     = getSupportFragmentManager();
                FragmentTransaction   transaction = manager.beginTransaction();
                // The recommendation fragment is built on the first width pick only and reused
                // after that; after recreation the field is set again in loadFragmentsIfNeeded if
                // the fragment had been added.
                if (mTireDataRecommendationsFrag == null) {
                    mTireDataRecommendationsFrag = TireDataRecommendationFragment.newInstance();
                    transaction.add(R.id.calculator_container_tire_data, mTireDataRecommendationsFrag);
                }
                // Custom animations apply only to operations added after this call, so the add
                // above appears without animation while the hide and show slide.
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.hide(mTireDataSelectionFrag);
                transaction.show(mTireDataRecommendationsFrag);
                transaction.commit();
                // RESULTS has no list to fill, so setTireDataType only updates the summary
                // fragment here.
                setTireDataType(TireDataType.RESULTS);
                break;
            }
            default: {
                break;
            }
        }

        mTireDataSelectedFrag.refresh(model.getSelectedRimSize(), model.getSelectedSeries(), model.getSelectedTireWidth(), mVisibleTireDataType);
    }

    // TireDataSelectedFragmentListener Methods
    @Override
    public void didSelectButtonWithTireDataType(TireDataType type) {
        // The list is brought back first, so the step chosen below is shown in it even when the
        // recommendations were on screen.
        swapRecommendationsFragmentWithSelectionFragment();
        // Later steps depend on earlier picks: series and width need a rim size, and width also
        // needs a series. Example: tapping width with a rim size but no series shows the series
        // message and opens the series list instead.
        if ((type == TireDataType.SERIES || type == TireDataType.TIRE_WIDTH) && DataModel.sharedModel().isRimSizeEmpty()) {
            new AlertDialog.Builder(this).setMessage(R.string.select_rim_size_first).setNegativeButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            mVisibleTireDataType = TireDataType.RIM_SIZE;
        }
        else if (type.equals(TireDataType.TIRE_WIDTH) && DataModel.sharedModel().isSeriesEmpty()) {
            new AlertDialog.Builder(this).setMessage(R.string.select_series_first).setNegativeButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            mVisibleTireDataType = TireDataType.SERIES;
        }
        else {
            mVisibleTireDataType = type;
        }
        // setTireDataType stores the step again and refills both the list and the summary for it.
        this.setTireDataType(mVisibleTireDataType);
    }

    // TireDataRecommendationFragmentListener Methods
    @Override
    public void didClickItemReset() {
        reset();
    }

    // Action Bar Setup
    private void setUpActionBar() {
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        // The title is the vehicle name read from the shared model when the screen is created.
        getSupportActionBar().setTitle(DataModel.sharedModel().getSelectedVehicle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Tire Data Fragment Management
    private void loadFragmentsIfNeeded(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            // A fresh start always begins at the rim-size step.
            mVisibleTireDataType = TireDataType.RIM_SIZE;

            ArrayList<String> rimSizes = null;
            try {
                // Rim sizes are read for the selected vehicle; if the JSON cannot be read the list
                // stays null and is handed to the fragment as null.
                rimSizes = new ArrayList<>(DataModel.sharedModel().getRimSizes(DataModel.sharedModel().getSelectedVehicle()));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            FragmentManager     manager     = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            mTireDataSelectedFrag      = TireDataSelectedFragment.newInstance(mVisibleTireDataType);
            mTireDataSelectionFrag     = TireDataSelectionFragment.newInstance(getString(R.string.rim_selection_title), null, rimSizes);
            // The summary gets its own container, while the list and later the recommendations
            // share the tire-data container.
            transaction.add(R.id.calculator_container_tire_data_selected, mTireDataSelectedFrag);
            transaction.add(R.id.calculator_container_tire_data, mTireDataSelectionFrag);
            transaction.commit();
        }
        else {
            // On recreation the fields are bound to the fragments the manager restored; the
            // recommendation field stays null if that fragment was never added.
            mVisibleTireDataType = (TireDataType) savedInstanceState.getSerializable(STATE_VISIBLE_TIRE_DATA_TYPE);
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TireDataSelectedFragment)       { mTireDataSelectedFrag = (TireDataSelectedFragment) fragment; }
                if (fragment instanceof TireDataSelectionFragment)      { mTireDataSelectionFrag = (TireDataSelectionFragment) fragment; }
                if (fragment instanceof TireDataRecommendationFragment) { mTireDataRecommendationsFrag = (TireDataRecommendationFragment) fragment; }
            }
        }
    }

    private void reset() {
        // Swapping first makes the list visible when it is refilled at the rim-size step.
        swapRecommendationsFragmentWithSelectionFragment();
        DataModel.sharedModel().resetDataExceptVehicle();
        setTireDataType(TireDataType.RIM_SIZE);
    }

    private void swapRecommendationsFragmentWithSelectionFragment() {
        // Does nothing unless the recommendations are showing, so callers may use it at any step.
        if (mTireDataRecommendationsFrag != null && mTireDataRecommendationsFrag.isVisible()) {
            FragmentManager     manager     = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.hide(mTireDataRecommendationsFrag);
            transaction.show(mTireDataSelectionFrag);
            transaction.commit();
        }
    }

    /**
     * The only place where the step changes and both fragments are refilled; each list step reads
     * its options from the model and passes along the current pick for that step, and on a
     * JSONException the list passed is null.
     */
    private void setTireDataType(TireDataType tireDataType) {
        mVisibleTireDataType = tireDataType;
        DataModel model = DataModel.sharedModel();
        switch (mVisibleTireDataType) {
            case RIM_SIZE: {
                ArrayList<String> rimSizes = null;
                try {
                    rimSizes = new ArrayList<>(model.getRimSizes());
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                mTireDataSelectionFrag.refresh(getString(R.string.rim_selection_title), rimSizes, model.getSelectedRimSize());
                break;
            }
            case SERIES: {
                ArrayList<String> series = null;
                try {
                    series = new ArrayList<>(model.getSeries());
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                mTireDataSelectionFrag.refresh(getString(R.string.series_selection_title), series, model.getSelectedSeries());
                break;
            }
            case TIRE_WIDTH: {
                ArrayList<String> tireWidth = null;
                try {
                    tireWidth = new ArrayList<>(model.getTireWidths());
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                mTireDataSelectionFrag.refresh(getString(R.string.tire_width_selection_title), tireWidth, model.getSelectedTireWidth());
                break;
            }
            default: {
                break;
            }
        }

        mTireDataSelectedFrag.refresh(model.getSelectedRimSize(), model.getSelectedSeries(), model.getSelectedTireWidth(), mVisibleTireDataType);
    }
}
