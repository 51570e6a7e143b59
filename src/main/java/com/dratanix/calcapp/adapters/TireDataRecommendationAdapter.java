/*
 * Builds each row of a tire recommendation list from a recommendation's type and data strings. The
 * types "info", "reset" and "disclaimer" each get their own layout. Any other type uses the
 * standard row, which is labelled by mapping the type code to a display name. The disclaimer's
 * data is parsed as HTML and drawn in black. Every other row shows its data as plain text, and if
 * the data's leading number is in the color table, the row takes that number's background and text
 * colors. A new row is inflated on every call, so the recycled view passed in is never reused.
 */
package com.dratanix.calcapp.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.adapters.parent.SupportArrayAdapter;
import com.dratanix.calcapp.models.TireDataRecommendation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TireDataRecommendationAdapter extends SupportArrayAdapter<TireDataRecommendation>
{

    /**
     * The keys are the digit strings built in getView. There is no entry for 13, 15, 17, 19, 21, 0
     * or anything above 22, so those results keep the layout's own colors.
     */
    Map<String, int[]> mColorMap;

    /**
     * Maps a type code to the label of the standard row. A code that is not listed gives null,
     * which is passed straight to setText.
     */
    Map<String, String> mNameMap;

	public TireDataRecommendationAdapter(Context context, List<TireDataRecommendation> objects)
	{
		super(context, R.layout.list_item_tire_data_recommendation, objects);

        // Result number -> {background color, text color}
        mColorMap = new HashMap<>();
        mColorMap.put("1", new int[]{R.color.recommendation_result_1_background, R.color.recommendation_result_text_light});
        mColorMap.put("2", new int[]{R.color.recommendation_result_2_background, R.color.recommendation_result_text_light});
        mColorMap.put("3", new int[]{R.color.recommendation_result_3_background, R.color.recommendation_result_text_light});
        mColorMap.put("4", new int[]{R.color.recommendation_result_4_background, R.color.recommendation_result_text_light});
        mColorMap.put("5", new int[]{R.color.recommendation_result_5_background, R.color.recommendation_result_text_dark});
        mColorMap.put("6", new int[]{R.color.recommendation_result_6_background, R.color.recommendation_result_text_dark});
        mColorMap.put("7", new int[]{R.color.recommendation_result_7_background, R.color.recommendation_result_text_light});
        mColorMap.put("8", new int[]{R.color.recommendation_result_8_background, R.color.recommendation_result_text_light});
        mColorMap.put("9", new int[]{R.color.recommendation_result_9_background, R.color.recommendation_result_text_light});
        mColorMap.put("10", new int[]{R.color.recommendation_result_10_background, R.color.recommendation_result_text_dark});
        mColorMap.put("11", new int[]{R.color.recommendation_result_11_background, R.color.recommendation_result_text_dark});
        mColorMap.put("12", new int[]{R.color.recommendation_result_12_background, R.color.recommendation_result_text_light});
        mColorMap.put("14", new int[]{R.color.recommendation_result_14_background, R.color.recommendation_result_text_dark});
        mColorMap.put("16", new int[]{R.color.recommendation_result_16_background, R.color.recommendation_result_text_dark});
        mColorMap.put("18", new int[]{R.color.recommendation_result_18_background, R.color.recommendation_result_text_light});
        mColorMap.put("20", new int[]{R.color.recommendation_result_20_background, R.color.recommendation_result_text_light});
        mColorMap.put("22", new int[]{R.color.recommendation_result_22_background, R.color.recommendation_result_text_light});

        mNameMap = new HashMap<>();
        mNameMap.put("s", "Single");
        mNameMap.put("d", "Dual");
        mNameMap.put("ht", "1/2 Ton");
        mNameMap.put("ot", "1 Ton+");
        mNameMap.put("as", "All Season");
        mNameMap.put("at", "All Terrain");
        mNameMap.put("mt", "Mud Terrain");
        mNameMap.put("hd", "HD/Xtreme Terrain");
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
		TireDataRecommendation data = getItem(position);

		LayoutInflater inflater = LayoutInflater.from(getContext());
        // data.type must not be null, since equals is called on it before any other check.
        if (data.type.equals("info")) {
            view = inflater.inflate(R.layout.list_item_tire_data_recommendation_info, null);
        } else if (data.type.equals("reset")) {
            view = inflater.inflate(R.layout.list_item_tire_data_recommendation_reset, null);
        } else if (data.type.equals("disclaimer")) {
            view = inflater.inflate(R.layout.list_item_tire_data_recommendation_disclaimer, null);
        } else {
            view = inflater.inflate(R.layout.list_item_tire_data_recommendation, null);
            String typeName = mNameMap.get(data.type);
            TextView typeView = (TextView)view.findViewById(R.id.list_item_text_recommendation_type);
            typeView.setText(typeName);
        }

        // All four layouts must contain a view with this id, because the result is used without a
        // null check.
        TextView dataView = (TextView)view.findViewById(R.id.list_item_text_recommendation_data);
        if (data.type.equals("disclaimer")) {
            dataView.setText(Html.fromHtml(data.data));
            dataView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        } else {
            dataView.setText(data.data);
            // Digits of the part before the first "/" select the colors
            String cleanResult = data.data.split("/")[0].replaceAll("\\D+","");
            int[] colors = mColorMap.get(cleanResult);
            if (colors != null) {
                // Index 0 of the entry is the background color and index 1 is the text color,
                // following the order used when the table was built.
                dataView.setBackgroundColor(getContext().getResources().getColor(colors[0]));
                dataView.setTextColor(getContext().getResources().getColor(colors[1]));
            }
        }
		return view;
	}
}
