/*
 * Lists the vehicles held by the shared DataModel and opens the calculator for the one the user
 * taps. The adapter is created in onCreate, and the header and image are set up in onCreateView.
 * The list listener and divider are set once the view exists. A tap stores the chosen name in the
 * shared model and then starts CalculatorActivity.
 */
package com.dratanix.calcapp.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.activities.CalculatorActivity;
import com.dratanix.calcapp.models.DataModel;

import java.util.List;

import org.json.JSONException;

/**
 * Fragment that lists vehicle selection.
 */

public class VehicleSelectionFragment extends ListFragment implements AdapterView.OnItemClickListener {

    private ImageView mPowerBalanceImageView;
    private TextView mVehicleSelectionText;

    /**
     * Adapter of plain vehicle names that reuses rows through a ViewHolder kept in each row's tag.
     */
    private class VehicleListAdapter extends ArrayAdapter<String> {
        public VehicleListAdapter(Context context, List<String> vehicles) {
            super(context, R.layout.list_item_vehicle_selection, vehicles);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its text view looked up once; recycled rows get the holder
            // back from the tag, which skips findViewById.
            if(convertView == null) {
                LayoutInflater inflater = (LayoutInflater)getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item_vehicle_selection, null);
                viewHolder = new ViewHolder();
                viewHolder.vehicleText = (TextView)convertView.findViewById(R.id.list_item_vehicle_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            final String vehicle = getItem(position);
            viewHolder.vehicleText.setText(vehicle);

            return convertView;
        }

        private class ViewHolder {
            TextView vehicleText;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If reading the vehicles throws JSONException, no adapter is set and the list stays
            // empty.
            setListAdapter(new VehicleListAdapter(getActivity(), DataModel.sharedModel().getVehicles()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_selection, container, false);
        mPowerBalanceImageView = (ImageView)view.findViewById(R.id.power_balance_imageview);

        mVehicleSelectionText = (TextView)view.findViewById(R.id.vehicle_selection_header);
        mVehicleSelectionText.setTextColor(Color.BLACK);

        mPowerBalanceImageView.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done here and not in onCreateView because the list view is only reachable through
        // getListView after the view is created.
        getListView().setOnItemClickListener(this);
        // Adding 0.5 before the cast rounds the pixel size to the nearest whole number, so 1.5
        // becomes 2 and 1.4 becomes 1.
        getListView().setDividerHeight((int)(getActivity().getResources().getDimension(R.dimen.divider_height) + 0.5f));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String item = (String)getListAdapter().getItem(position);
        // The name is read from the adapter at the tapped position and stored in the shared model
        // before the activity starts.
        DataModel.sharedModel().setSelectedVehicle(item);
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        getActivity().startActivity(intent);
    }

}
