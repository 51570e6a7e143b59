/*
 * Lists the main navigation entries. Each entry holds one string resource for its drawer title and
 * one for its action bar title. Only CALCULATOR uses a different action bar title. atIndex finds
 * an entry by its ordinal, so the order of declaration fixes each entry's position.
 */
package com.dratanix.calcapp.enums;

import android.content.Context;

import androidx.annotation.StringRes;

import com.dratanix.calcapp.R;

public enum MainNavigationItem {

    INSTRUCTIONS(R.string.nav_instructions, R.string.nav_instructions),
    CALCULATOR(R.string.nav_calculator, R.string.calculator_vehicle_selection_title),
    INSTALLATION(R.string.nav_installation, R.string.nav_installation),

    /**
     * DIVIDER_1 has ordinal 3. Adding or moving an entry above it shifts the index that atIndex
     * resolves for every later entry.
     */
    DIVIDER_1(R.string.nav_divider, R.string.nav_divider),

    SHARE_APP(R.string.nav_share_app, R.string.nav_share_app),
    ABOUT_APP(R.string.nav_about_app, R.string.nav_about_app),

    VIEW_WEBSITE(R.string.nav_view_website, R.string.nav_view_website),
    CONTACT_US(R.string.nav_contact_us, R.string.nav_contact_us),
    ;

    private final int mNavTitleResId;
    private final int mActionBarTitleResId;
    MainNavigationItem(@StringRes int navTitleResId, @StringRes int actionBarTitleResId) {
        mNavTitleResId = navTitleResId;
        mActionBarTitleResId = actionBarTitleResId;
    }

    public String navTitle(Context context) {
        return context.getString(mNavTitleResId);
    }

    public String actionBarTitle(Context context) {
        return context.getString(mActionBarTitleResId);
    }

    public static MainNavigationItem atIndex(int index) {
        for (MainNavigationItem item : MainNavigationItem.values()) {
            if (item.ordinal() == index) return item;
        }
        // Any index outside 0 to 7, negatives included, falls back to INSTRUCTIONS instead of
        // throwing.
        return INSTRUCTIONS;
    }

}
