/*
 * Holds a nested JSON tree, keyed vehicle, then rim size, then series, then tire width, down to
 * objects of recommendation values, together with the user's four current choices, and hands out
 * one shared instance through sharedModel. Each list getter walks the tree only as deep as the
 * given choices reach and returns the keys found there, drops a few fixed keys and sorts the rest.
 * The no-argument getters read the stored choices, so they must be set in the order vehicle, rim
 * size, series, width. setData must run before any getter, because the tree starts out null.
 */
package com.dratanix.calcapp.models;

import android.util.Log;

import com.dratanix.calcapp.helpers.utility.DMCUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataModel {
    private final String TAG = DataModel.class.getSimpleName();

    /**
     * Created on the first sharedModel call; the constructor is public, so other instances can
     * still be made alongside it.
     */
    static DataModel instance;

    private String mSelectedVehicle;
    private String mSelectedRimSize;
    private String mSelectedSeries;
    private String mSelectedTireWidth;
    /**
     * Null until setData runs; every getter dereferences it.
     */
    JSONObject mVehicleData;

    public static DataModel sharedModel() {
        if (instance == null) {
            instance = new DataModel();
        }
        return instance;
    }

    public DataModel() { }

    public void setSelectedVehicle(String SelectedVehicle) { mSelectedVehicle = SelectedVehicle; }

    public String getSelectedVehicle() { return mSelectedVehicle; }

    public void setSelectedRimSize(String SelectedRimSize) { mSelectedRimSize = SelectedRimSize; }

    public String getSelectedRimSize() { return mSelectedRimSize; }

    /**
     * Null and "" both count as unset, because the field starts null while resetData writes "".
     */
    public boolean isRimSizeEmpty() {
        return (mSelectedRimSize == null || mSelectedRimSize.equals(""));
    }

    public void setSelectedSeries(String SelectedSeries) { mSelectedSeries = SelectedSeries; }

    public String getSelectedSeries() { return mSelectedSeries; }

    public boolean isSeriesEmpty() {
        return (mSelectedSeries == null || mSelectedSeries.equals(""));
    }

    public void setSelectedTireWidth(String SelectedTireWidth) { mSelectedTireWidth = SelectedTireWidth; }

    public String getSelectedTireWidth() { return mSelectedTireWidth; }

    public boolean isTireWidthEmpty() {
        return (mSelectedTireWidth == null || mSelectedTireWidth.equals(""));
    }

    /**
     * If parsing throws JSONException, the assignment never happens and the previous tree stays in
     * place.
     */
    public void setData(String data) throws JSONException {
        Log.wtf("DEV_TRACE", "SET DATA " + data);
        mVehicleData = new JSONObject(data);
    }

    /**
     * Keeps the passed object itself, so later changes made by the caller show through in every
     * getter.
     */
    public void setData(JSONObject data) {
        Log.wtf("DEV_TRACE", "SET DATA " + data);
        mVehicleData = data;
    }

    public JSONObject getData() { return mVehicleData; }

    /**
     * Passes sort as false, so vehicles come back in whatever order JSONObject.keys yields them.
     */
    public List<String> getVehicles() throws JSONException {
        Log.wtf("DEV_TRACE", "GET VEHICLES");
        return getData(null,null,null, false);
    }

    /**
     * After resetData the stored vehicle is "", which makes getIteratorForSelection fall back to
     * the top level, so this returns the sorted vehicle names instead of rim sizes.
     */
    public List<String> getRimSizes() throws JSONException {
        return getRimSizes(mSelectedVehicle);
    }

    public List<String> getRimSizes(String SelectedVehicle) throws JSONException {
        return getData(SelectedVehicle, null, null,true);
    }

    public List<String> getSeries() throws JSONException {
        return getSeries(mSelectedVehicle, mSelectedRimSize);
    }

    public List<String> getSeries(String SelectedVehicle, String SelectedRimSize) throws JSONException {
        return getData(SelectedVehicle, SelectedRimSize, null, true);
    }

    public List<String> getTireWidths() throws JSONException {
        return getTireWidths(mSelectedVehicle, mSelectedRimSize, mSelectedSeries);
    }

    public List<String> getTireWidths(String SelectedVehicle, String SelectedRimSize, String
            SelectedSeries) throws JSONException {
        return getData(SelectedVehicle, SelectedRimSize, SelectedSeries, true);
    }

    public List<TireDataRecommendation> getRecommendations() throws JSONException {
        return getRecommendations(mSelectedVehicle, mSelectedRimSize, mSelectedSeries,
                mSelectedTireWidth);
    }

    /**
     * Each getJSONObject in the chain throws JSONException when its key is absent or does not hold
     * an object, so all four choices must name existing keys.
     */
    public List<TireDataRecommendation> getRecommendations(String SelectedVehicle, String
            SelectedRimSize, String SelectedSeries, String SelectedTireWidth) throws JSONException {
        return createListOfRecommendationsFromJson(mVehicleData.getJSONObject(SelectedVehicle)
                .getJSONObject(SelectedRimSize).getJSONObject(SelectedSeries).getJSONObject
                        (SelectedTireWidth));
    }

    /**
     * Writes "" rather than null; the empty checks and getIteratorForSelection treat both the same
     * way.
     */
    public void resetData() {
        mSelectedVehicle = "";
        resetDataExceptVehicle();
    }

    public void resetDataExceptVehicle() {
        mSelectedRimSize = "";
        mSelectedSeries = "";
        mSelectedTireWidth = "";
    }

    private List<String> getData(String vehicle, String rimSize, String series, boolean sort)
            throws JSONException {
        Iterator<?> it = getIteratorForSelection(vehicle, rimSize, series);

        List<String> data = getValuesFromIterator(it);
        // Only an all-null call (getVehicles) matches this test. A top-level read reached through
        // "" selections keeps both entries.
        if (vehicle == null && rimSize == null && series == null) {
            data.remove("Motorcycle");
            data.remove("ATV/UTV");
        }
        // The only leaf-level exclusion, for one exact vehicle, rim and series combination.
        if (vehicle != null && rimSize != null && series != null) {
            if (vehicle.equals("Medium Truck") && rimSize.equals("20.5") && series.equals("65")) {
                data.remove("24R");
            }
        }
        if (sort) { sortList(data); }

        return data;
    }

    /**
     * Descends one level for each leading non-empty choice and stops at the first null or "", so
     * later arguments are then ignored. For example, ("Car", "", "65") returns the rim-size keys
     * under "Car".
     */
    private Iterator<?> getIteratorForSelection(String vehicle, String rimSize, String series)
            throws JSONException {
        Iterator<?> it;
        Log.wtf("DEV_TRACE", vehicle + " - " + rimSize + " - " + series);
        if (vehicle == null || vehicle.equals("")) { it = mVehicleData.keys(); }
        else {
            if (rimSize == null || rimSize.equals("")) {
                it = mVehicleData.getJSONObject(vehicle).keys();
            } else {
                if (series == null || series.equals("")) {
                    it = mVehicleData.getJSONObject(vehicle).getJSONObject(rimSize).keys();
                } else {
                    it = mVehicleData.getJSONObject(vehicle).getJSONObject(rimSize).getJSONObject
                            (series).keys();
                }
            }
        }
        return it;
    }

    private List<String> getValuesFromIterator(Iterator<?> it) {
        List<String> values = new ArrayList<>();
        // JSONObject keys are always Strings, so this cast holds.
        while (it.hasNext()) { values.add((String) it.next()); }

        return values;
    }

    /**
     * Sorts in place. "N/A" and "MT" are taken out, the rest is sorted, and they are put back at
     * the front. A list holding only one of them is returned unchanged, and one holding just the
     * two becomes MT, N/A.
     */
    private void sortList(List<String> list) {
        if (list == null || list.size() == 0) { return; }
        boolean containsNA = list.contains("N/A");
        // Returns before any removal, so a lone "N/A" survives.
        if (containsNA && list.size() == 1) { return; }
        list.remove("N/A");
        boolean containsMT = list.contains("MT");
        // Besides producing the cases the Javadoc describes, this stops list.get(0) below from
        // running on an emptied list.
        if (containsMT && list.size() == 1) {
            if (containsNA) { list.add("N/A"); }
            return;
        }
        list.remove("MT");

        // Picks the comparator from the first remaining entry only, according to
        // DMCUtility.isDouble.
        if (DMCUtility.isDouble(list.get(0))) {
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    // Letters are stripped before parsing, so "24R" sorts as 24. ["9", "10.5",
                    // "8"] becomes 8, 9, 10.5, where a string sort would give 10.5, 8, 9.
                    String st1 = s1.replaceAll("[A-Za-z]","");
                    String st2 = s2.replaceAll("[A-Za-z]","");
                    double d1 = Double.valueOf(st1);
                    double d2 = Double.valueOf(st2);
                    return d1<d2 ? -1 : d1>d2 ? 1 : 0;
                }
            });
        } else {
            Collections.sort(list);
        }
        if (containsNA) { list.add(0, "N/A"); }
        // MT is inserted at index 0 after N/A, so the result starts MT, N/A, then the sorted rest.
        if (containsMT) { list.add(0, "MT"); }
    }

    /**
     * Each key becomes the recommendation's type and its value becomes a formatted weight. Values
     * that are empty, contain "na" or contain "*" are skipped.
     */
    private List<TireDataRecommendation> createListOfRecommendationsFromJson(JSONObject obj) throws
            JSONException {

        List<TireDataRecommendation> recommendations = new ArrayList<>();
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String key = it.next();
            String value = obj.getString(key);
            if (!value.isEmpty() && !value.contains("na") && !value.contains("*")) {
                // "oz" and "+" are removed so the number can be parsed. For example, "2oz+"
                // becomes "2", which is shown as "2 oz / 57 g".
                value = value.replaceAll("oz", "").replaceAll("\\+", "");
                Log.wtf("NO_ARMS", value);
                String rec;
                if (isInteger(value, 10)) {
                    int valueInt = Integer.parseInt(value);
                    rec = String.format("%d oz / %d g", valueInt, convertOzToGramToInteger
                            (valueInt));
                } else {
                    double ozValue = Double.parseDouble(value);
                    // String.format uses the default locale, so the decimal separator can vary.
                    // For example, "1.5" gives 1.5 × 28.3495 = 42.52, shown as "1.5 oz / 43.0 g".
                    rec = String.format("%.1f oz / %.1f g", ozValue, convertOzToGramToDouble
                            (ozValue));
                }

                Log.d(TAG, "Recommended value: " + rec);
                recommendations.add(new TireDataRecommendation(rec, key));
            }
        }
        return recommendations;
    }

    /**
     * Gives whole grams rounded to the nearest unit. For example, 3 oz × 28.3495 = 85.0485, which
     * becomes 85.
     */
    private int convertOzToGramToInteger(Integer oz) {
        Double GRAMS_IN_AN_OUNCE = 28.3495;
        Long rounded = 0L;
        if (oz * GRAMS_IN_AN_OUNCE - 0.5 > Math.round(oz * GRAMS_IN_AN_OUNCE)) {
            rounded = Math.round(oz * GRAMS_IN_AN_OUNCE + 0.5);
        } else {
            rounded = Math.round(oz * GRAMS_IN_AN_OUNCE);
        }
        return rounded.intValue();
    }

    /**
     * Still rounds to a whole gram and only returns it as a double, which is why the "%.1f" format
     * always ends in ".0". For example, 0.25 oz gives 7.09, which becomes 7.0.
     */
    private double convertOzToGramToDouble(Double oz) {
        Double GRAMS_IN_AN_OUNCE = 28.3495;
        Long rounded = 0L;
        if (oz * GRAMS_IN_AN_OUNCE - 0.5 > Math.round(oz * GRAMS_IN_AN_OUNCE)) {
            rounded = Math.round(oz * GRAMS_IN_AN_OUNCE + 0.5);
        } else {
            rounded = Math.round(oz * GRAMS_IN_AN_OUNCE);
        }
        return rounded;
    }

    /**
     * Accepts an optional leading minus followed by digits of the radix. "" and "-" are rejected.
     * A leading "+" never reaches here, because the caller strips it first.
     */
    private boolean isInteger(String s, int radix) {
        if(s.isEmpty()) return false;
        for(int i = 0; i < s.length(); i++) {
            if(i == 0 && s.charAt(i) == '-') {
                if(s.length() == 1) return false;
                else continue;
            }
            if(Character.digit(s.charAt(i), radix) < 0) return false;
        }
        return true;
    }
}
