/*
 * Shows a list of tire recommendations read from the shared DataModel, followed by fixed rows that
 * the fragment appends itself. The list is built in loadRecommendations, which runs once in
 * onCreate and again every time the fragment becomes visible after being hidden. Each build also
 * sends analytics. Row clicks are filtered by row type, and only the reset row is forwarded to the
 * host activity through TireDataRecommendationFragmentListener.
 */
package com.dratanix.calcapp.fragments.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.ListFragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.adapters.TireDataRecommendationAdapter;
import com.dratanix.calcapp.helpers.analytics.CalcAppGAI;
import com.dratanix.calcapp.models.DataModel;
import com.dratanix.calcapp.models.TireDataRecommendation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TireDataRecommendationFragment extends ListFragment implements AdapterView.OnItemClickListener {

    private final String TAG = TireDataRecommendationFragment.class.getSimpleName();

    TireDataRecommendationFragmentListener mCallBack;

    /**
     * Implemented by the host activity so it learns when the user taps the reset row.
     */
    public interface TireDataRecommendationFragmentListener {

        void didClickItemReset();

    }

    /**
     * Creates an instance of {@link TireDataRecommendationFragment}.
     *
     * @return An instance of the fragment.
     */
    public static TireDataRecommendationFragment newInstance() {
        return new TireDataRecommendationFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface only produces a log entry here, which
            // leaves mCallBack null.
            mCallBack = (TireDataRecommendationFragmentListener)activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            Log.e(TAG, "The activity must implement TireDataRecommendationFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter can be built in onCreate, before any view exists, because ListFragment keeps
        // the adapter and attaches it to the list once the view is created.
        loadRecommendations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_data_recommendations, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnItemClickListener(this);
        // Adding 0.5 before the int cast rounds the dimension to the nearest pixel: 1.5 px becomes
        // 2.0 and then 2, while 1.4 px becomes 1.9 and then 1.
        getListView().setDividerHeight((int) (getActivity().getResources().getDimension(R.dimen.divider_height) + 0.5f));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onCreate runs only once per instance, so reloading whenever the fragment is shown again
        // picks up changes the shared model received while it was hidden.
        if (!hidden) {
            loadRecommendations();
        }
    }


    /********************************************************************************************
     *************************** OnItemClickListener (list view listener) **********************
     ********************************************************************************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map directly onto the list built in loadRecommendations, so the last rows are
        // always the appended reset and disclaimer items.
        TireDataRecommendation recommendation = ((TireDataRecommendation)getListAdapter().getItem(position));

        // Only rows whose type is "reset" reach the host; info rows, the disclaimer row and rows
        // with any other type do nothing when clicked.
        if (recommendation.type.equals("reset")) {
            mCallBack.didClickItemReset();
        }
    }


    /********************************************************************************************
     *************************** Helpers **********************
     ********************************************************************************************/

    private void loadRecommendations() {
        // Analytics are sent on every load, so both creating the screen and showing it again are
        // recorded.
        CalcAppGAI.setScreenName("Recommendations");
        CalcAppGAI.sendRecommendationEvent(DataModel.sharedModel());

        List<TireDataRecommendation> objects;

        try { // attempt to load recommendations
            objects = DataModel.sharedModel().getRecommendations();
        } catch (JSONException e) {
            objects = new ArrayList<>();
            e.printStackTrace();
        }

        // Motorcycles get one extra info row, made from two string resources joined by a newline.
        if (DataModel.sharedModel().getSelectedVehicle().equals("Motorcycle")) {
            String message = getActivity().getString(R.string.tire_data_recommendation_motorcycle_info_para_1)
                    + "\n"
                    + getActivity().getString(R.string.tire_data_recommendation_motorcycle_info_para_2);

            objects.add(new TireDataRecommendation(message, "info"));
        }

        // Reset and disclaimer are appended after everything else, so they are the last two rows
        // whatever the model returned.
        objects.add(new TireDataRecommendation(getActivity().getString(R.string.action_reset), "reset"));
        objects.add(new TireDataRecommendation(getDisclaimerHTMLString(), "disclaimer"));
        setListAdapter(new TireDataRecommendationAdapter(getActivity(), objects));
    }

    /**
     * Returns the disclaimer as inline HTML markup using bold, italic and font color tags. Unlike
     * the other appended rows, it is built in code rather than read from a string resource.
     */
    private String getDisclaimerHTMLString() {
        return " <p>\n" +
                "        <b>Disclaimer</b>: Always refer to the <b><i>Precision</i></b><font color=\"#ed2f23\"><b><i>Balance</i></b></font>\n" +
                "        application chart to achieve maximum results. Open the outer bag and remove the inner bag.\n" +
                "        Throw this bag containing the <b><i>Precision</i></b><font color=\"#ed2f23\"><b\n" +
                "            ><i>Balance</i></b></font> into the tire cavity. Dispose of the outer\n" +
                "        bag. If <b><i>Precision</i></b><font color=\"#ed2f23\"><b><i>Balance</i></b></font> is being poured\n" +
                "        into the tire, make sure none of the content of the bag is on the bead area of the tire or\n" +
                "        the rim flange area of the wheel. Example Company does not accept any responsibility for any\n" +
                "        tire damage or air leaks caused by improper installation and handling. The use of the <b><i>Precision</i></b><font color=\"#ed2f23\"><b\n" +
                "            ><i>Balance</i></b></font> core and cap will reduce possibility of valve\n" +
                "        leaks and these caps and cores are TPMS compatible. Each bag has one cap and one core.\n" +
                "        <b><i>Precision</i></b><font color=\"#ed2f23\"><b><i>Balance</i></b></font> is not recommended for\n" +
                "        use in passenger car tires\n" +
                "    </p>";
    }

}
