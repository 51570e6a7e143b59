/*
 * Stores two app values in the preferences file of Settings: a string of balancing data, which is
 * empty when never set, and a flag for whether the instructions were viewed, which defaults to
 * false. Each setter returns whether its commit succeeded.
 */
package com.dratanix.calcapp.helpers.settings;

import android.content.Context;

public class CalcAppSettings extends Settings {

    // Prefernence Keys
    private static final String PREFS_KEY_COUNTERACT_DATA = "PREFS_KEY_COUNTERACT_DATA";
    private static final String PREFS_KEY_IS_FIRST_LOAD = "PREFS_KEY_IS_FIRST_LOAD";

    public static boolean setCounteractBalancingData(Context context, String counteractData) {
        return setString(context, PREFS_KEY_COUNTERACT_DATA, counteractData);
    }

    public static String getCounteractBalancingData(Context context) {
        return getString(context, PREFS_KEY_COUNTERACT_DATA, "");
    }

    public static boolean setHasViewedInstructions(Context context, boolean viewed) {
        return setBoolean(context, PREFS_KEY_IS_FIRST_LOAD, viewed);
    }

    public static boolean hasViewedInstructions(Context context) {
        return getBoolean(context, PREFS_KEY_IS_FIRST_LOAD, false);
    }
}
