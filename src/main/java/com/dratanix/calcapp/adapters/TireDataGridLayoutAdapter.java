/*
 * Fills a grid with tire-data option strings, one square text cell per string. The cell whose text
 * equals the current selection gets the selected background, and every other cell gets the
 * unselected one. setSelected replaces the selection and calls notifyDataSetChanged, so the
 * visible cells are rebound with the new backgrounds.
 */
package com.dratanix.calcapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.adapters.parent.SupportArrayAdapter;
import com.dratanix.calcapp.customviews.SquareTextView;

import java.util.List;

public class TireDataGridLayoutAdapter extends SupportArrayAdapter<String>
{

    /**
     * Compared with equals against each item; a null selection matches no item, so no cell is
     * drawn as selected.
     */
    String mSelected;

	public TireDataGridLayoutAdapter(Context context, List<String> objects, String selected)
	{
		super(context, R.layout.grid_item_tire_data, objects);
        mSelected = selected;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (view == null)
		{
			LayoutInflater mInflater = LayoutInflater.from(getContext());
			view = mInflater.inflate(R.layout.grid_item_tire_data, null);
			holder = new ViewHolder();
			holder.textView = (SquareTextView) view.findViewById(R.id.grid_item_vehicle_text);
			view.setTag(holder);
		} else
		{
			holder = (ViewHolder) view.getTag();
		}
        String data = getItem(position);
        holder.textView.setText(data);
        // A background is set in both branches because a recycled cell may still carry the other
        // background.
        if (data.equals(mSelected))
        {
            holder.textView.setBackgroundResource(R.drawable.tire_data_selection_grid_item_background_selected);
        } else {
            holder.textView.setBackgroundResource(R.drawable.tire_data_selection_grid_item_background_unselected);
        }
        if (getContext().getResources().getBoolean(R.bool.isTablet)) {
            // On layouts where isTablet is true the text is enlarged to 32 scaled pixels;
            // otherwise the layout's size is kept.
            holder.textView.setTextSize(32);
        }
		return view;
	}

    public void setSelected(String selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

	private class ViewHolder
	{
		SquareTextView textView;
    }

}
