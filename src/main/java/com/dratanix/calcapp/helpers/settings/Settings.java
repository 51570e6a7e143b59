/*
 * Typed read and write helpers over one SharedPreferences file named by PREFS_NAME, for subclasses
 * that define their own keys. Every call looks the file up by name, and the overloads without a
 * mode use MODE_PRIVATE. Each write opens an editor, applies one change and commits synchronously,
 * returning whether the change reached storage. Each read returns the given default when the key
 * is absent.
 */
package com.dratanix.calcapp.helpers.settings;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class Settings {

    /**
     * This is read at every call, so assigning a new name sends all later reads and writes to a
     * different file.
     */
    public static String PREFS_NAME = "counteract.calcapp.settings";

    /**
     * Empties the whole file, including the keys owned by subclasses such as CalcAppSettings.
     */
    public static boolean clearAllSettings(Context context) {
        return getPreferences(context).edit().clear().commit();
    }

    /**
     * Public, so callers can delete any key by name; a later get then returns its default.
     */
    public static boolean remove(Context context, String key) {
        return getPreferences(context).edit().remove(key).commit();
    }

    protected static boolean setString(Context context, String key, String value) {
        return getPreferences(context).edit().putString(key, value).commit();
    }

    protected static boolean setString(Context context, int mode, String key, String value) {
        return getPreferences(context, mode).edit().putString(key, value).commit();
    }

    protected static boolean setInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    protected static boolean setInt(Context context, int mode, String key, int value) {
        return getPreferences(context, mode).edit().putInt(key, value).commit();
    }

    protected static boolean setBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    protected static boolean setBoolean(Context context, int mode, String key, boolean value) {
        return getPreferences(context, mode).edit().putBoolean(key, value).commit();
    }

    protected static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    protected static String getString(Context context, int mode, String key, String defValue) {
        return getPreferences(context, mode).getString(key, defValue);
    }

    protected static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    protected static int getInt(Context context, int mode, String key, int defValue) {
        return getPreferences(context, mode).getInt(key, defValue);
    }

    protected static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    protected static boolean getBoolean(Context context, int mode, String key, boolean defValue) {
        return getPreferences(context, mode).getBoolean(key, defValue);
    }

    private static SharedPreferences getPreferences(Context context) {
        return getPreferences(context, Context.MODE_PRIVATE);
    }

    /**
     * The mode goes straight to getSharedPreferences, and the file name is the same for every
     * mode.
     */
    private static SharedPreferences getPreferences(Context context, int mode) {
        return context.getSharedPreferences(PREFS_NAME, mode);
    }
}
