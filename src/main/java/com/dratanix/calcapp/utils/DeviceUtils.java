package com.dratanix.calcapp.utils;

import android.content.Context;

import com.dratanix.calcapp.R;

public final class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getSimpleName();

    private DeviceUtils() { }

    /**
     * Read from the isTablet resource, which is true from the sw600dp qualifier up.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }
}
