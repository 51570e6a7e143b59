/*
 * Shows a titled grid of string options for one tire value, highlights the current selection, and
 * reports the tapped option to the host activity. Title, selected item and option list arrive
 * through the arguments set in newInstance. They are copied into fields in onCreate and used to
 * build the view and adapter in onCreateView. The host can swap in another title and option list
 * through refresh without replacing the fragment. The column count is derived from the screen
 * width and recomputed on configuration changes.
 */
package com.dratanix.calcapp.fragments.calculator;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.adapters.TireDataGridLayoutAdapter;
import com.dratanix.calcapp.customviews.SupportGridView;
import com.dratanix.calcapp.helpers.utility.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class TireDataSelectionFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARGS_TITLE = "ARGS_TITLE";
    private static final String ARGS_SELECTED_ITEM = "ARGS_SELECTED_ITEM";
    private static final String ARGS_ITEMS = "ARGS_ITEMS";

    TextView mTitleText;
    TireDataGridLayoutAdapter mAdapter;
    SupportGridView mGridView;

    /**
     * Host activity, cast in onAttach; null if it does not implement the listener.
     */
    TireDataSelectionFragmentListener mCallBack;

    String mTitle;
    /**
     * Current selection: set from the arguments and overwritten on each grid tap.
     */
    String mSelected;
    List<String> mItems;

    public interface TireDataSelectionFragmentListener {
        void didSelectItem(String item);
    }

    /**
     * Creates an instance of TireDataSelectionFragment.
     * @param title The title of the fragment.
     * @param selectedItem The selected item.
     * @param items The items to display.
     * @return An instance of the fragment.
     */
    public static TireDataSelectionFragment newInstance(String title, String selectedItem, ArrayList<String> items) {
        TireDataSelectionFragment fragment = new TireDataSelectionFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_SELECTED_ITEM, selectedItem);
        // putStringArrayList takes an ArrayList, which is why the items parameter is an ArrayList
        // rather than a List.
        args.putStringArrayList(ARGS_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallBack = (TireDataSelectionFragmentListener)activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            Log.e("TireDataSelectionFragment.onAttach", "The activity must implement TireDataSelectionFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are copied into fields once here, so onCreateView can build the title and
        // adapter from them.
        mTitle = getArguments().getString(ARGS_TITLE);
        mSelected = getArguments().getString(ARGS_SELECTED_ITEM);
        mItems = getArguments().getStringArrayList(ARGS_ITEMS);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_data_selection, container, false);

        mTitleText = (TextView) view.findViewById(R.id.tire_data_selection_text_title);
        mTitleText.setText(mTitle);

        mGridView = (SupportGridView)view.findViewById(R.id.tire_data_selection_grid_view);
        mGridView.setOnItemClickListener(this);

        // The column count is set before the adapter exists, and updateNumColumns skips the
        // adapter refresh while mAdapter is still null.
        updateNumColumns();

        mAdapter = new TireDataGridLayoutAdapter(getActivity(), mItems, mSelected);
        mGridView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width changes on rotation, so the column count is recomputed.
        updateNumColumns();
    }


    /********************************************************************************************
     *************************** Public  functions **********************
     ********************************************************************************************/

    public void refresh(String title, List<String> items, String selected) {
        // Requires onCreateView to have run, since mTitleText and mAdapter are assigned there. The
        // new selection goes to the adapter, and mSelected keeps its previous value.
        mTitle = title;
        mTitleText.setText(title);
        // Clearing and then adding replaces the contents in place, so the same adapter stays
        // attached to the grid.
        mAdapter.clear();
        mAdapter.addAll(items);
        mAdapter.setSelected(selected);
    }

    /********************************************************************************************
     *************************** OnItemClickListener (grid view item listener) **********************
     ********************************************************************************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.wtf("SAM", position + " position");
        // The item is read from the grid's adapter at the tapped position and kept in mSelected
        // before the host is told.
        mSelected = (String)mGridView.getAdapter().getItem(position);
        mCallBack.didSelectItem(mSelected);
    }



    /********************************************************************************************
     *************************** Helpers **********************
     ********************************************************************************************/

    private void updateNumColumns() {
        int numColumn;

        // Tablets use wider cells (175 dp) than phones (75 dp).
        if (getActivity().getResources().getBoolean(R.bool.isTablet)) { // tablet; big screen size
            // Integer division truncates: on a 1080 px wide screen where 175 dp converts to 525
            // px, 1080 / 525 gives 2 columns.
            numColumn = AndroidUtil.deviceScreenSize(getActivity()).x / AndroidUtil.convertDpToPx(getActivity(), 175);
        }
        else { // phone; small screen size
            // On a 1080 px wide screen where 75 dp converts to 225 px, 1080 / 225 is 4.8, which
            // truncates to 4 columns.
            numColumn = AndroidUtil.deviceScreenSize(getActivity()).x / AndroidUtil.convertDpToPx(getActivity(), 75);
        }

        // setNumColumns and the adapter refresh run only when the count actually changes, so
        // repeated calls at the same width do nothing.
        if (mGridView.getSupportNumColumn() != numColumn) {
            mGridView.setNumColumns(numColumn);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
