/*
 * Renders navigation drawer rows from a list of NavSection items. Each row's child views are kept
 * in a ViewHolder stored in the view's tag, so a recycled row is not searched again. The row at
 * NavSectionProvider.POS_DIVIDER shows only its divider layout. Every other row hides the divider
 * and shows the title from the item's getNavTitle.
 */
package com.dratanix.calcapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.adapters.parent.SupportArrayAdapter;
import com.dratanix.calcapp.navsections.NavSection;
import com.dratanix.calcapp.navsections.NavSectionProvider;

import java.util.List;

public class DrawerListAdapter extends SupportArrayAdapter<NavSection> {

	public DrawerListAdapter(Context context, List<NavSection> objects) {
		super(context, R.layout.drawer_list_item, objects);
	}

	/**
	 * Holds the two child views that are looked up once per inflated row.
	 */
	public class ViewHolder
	{
		TextView textView;
        LinearLayout divider;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;

		try {
			if (view == null) {
				LayoutInflater mInflater = LayoutInflater.from(getContext());
				view = mInflater.inflate(R.layout.drawer_list_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) view.findViewById(R.id.drawer_item_title);
				holder.divider = (LinearLayout) view.findViewById(R.id.drawer_item_divider);
				// The tag is how the else branch gets the holder back when the list hands this row
				// in for reuse.
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The item at position 2 is shown as a divider instead of a title
			if (position == NavSectionProvider.POS_DIVIDER) {
                // Both visibilities are set on every call because a recycled row may last have
                // been used as the other kind of row.
                holder.divider.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.GONE);
            } else {
				holder.divider.setVisibility(View.GONE);
				holder.textView.setVisibility(View.VISIBLE);
				holder.textView.setText(getItem(position).getNavTitle(getContext()));
			}
		} catch (Exception e)
		{
			// Any exception is only printed, and the view is returned as it stands at that point.
			e.printStackTrace();
		}

		return view;
	}
}
