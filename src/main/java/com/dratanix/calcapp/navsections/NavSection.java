/*
 * Keeps a position and two string resource ids, and turns either id into text only when a Context
 * is passed to the getter.
 */
package com.dratanix.calcapp.navsections;

import android.content.Context;

public class NavSection {

    private int mPosition;
    private int mNavTitleResId;
    private int mActionbarTitleResId;

    /**
     * The two ids may point to the same resource, as most entries in NavSectionProvider do.
     */
    public NavSection(int position, int navTitleResId, int actionbarTitleResId) {
        mPosition = position;
        mNavTitleResId = navTitleResId;
        mActionbarTitleResId = actionbarTitleResId;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getNavTitle(Context context) {
        return context.getString(mNavTitleResId);
    }

    public String getActionbarTitle(Context context) {
        return context.getString(mActionbarTitleResId);
    }


}
