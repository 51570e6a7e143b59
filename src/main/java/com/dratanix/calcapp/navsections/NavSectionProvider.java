/*
 * Builds a static list of seven sections on the first call and returns that same list on every
 * later call. Callers therefore share, and can alter, one list. Each entry uses one of the POS
 * constants as its position.
 */
package com.dratanix.calcapp.navsections;

import com.dratanix.calcapp.R;

import java.util.ArrayList;
import java.util.List;

public class NavSectionProvider {

    /**
     * These two negative positions, and POS_VIEW_WEBSITE's neighbours aside, are not used by any
     * entry in the list built below.
     */
    public static final int POS_INSTALLATION = -1;
    public static final int POS_SHARE_APP = -2;
    public static final int POS_INSTRUCTIONS_ID = 0;
    public static final int POS_CALCULATOR = 1;
    public static final int POS_DIVIDER = 2;
    public static final int POS_ABOUT_APP = 3;
    public static final int POS_VIEW_WEBSITE = 4;
    public static final int POS_CONTACT_US = 5;
    public static final int POS_PRIVACY_POLICY = 6;

    private static List<NavSection> mSections;

    /**
     * Entries are added in position order 0 to 6, so each entry's list index equals its
     * getPosition value.
     */
    public static List<NavSection> sections() {
        if (mSections == null) {
            mSections = new ArrayList<>();
            mSections.add(new NavSection(POS_INSTRUCTIONS_ID, R.string.nav_instructions, R.string
                    .nav_instructions));
            // The calculator is the only entry whose action bar title differs from its navigation
            // title.
            mSections.add(new NavSection(POS_CALCULATOR, R.string.nav_calculator, R.string
                    .calculator_vehicle_selection_title));
            mSections.add(new NavSection(POS_DIVIDER, R.string.nav_divider, R.string.nav_divider));
            mSections.add(new NavSection(POS_ABOUT_APP, R.string.nav_about_app, R.string
                    .nav_about_app));
            mSections.add(new NavSection(POS_VIEW_WEBSITE, R.string.nav_view_website, R.string
                    .nav_view_website));
            mSections.add(new NavSection(POS_CONTACT_US, R.string.nav_contact_us, R.string
                    .nav_contact_us));
            mSections.add(new NavSection(POS_PRIVACY_POLICY, R.string.nav_privacy_policy, R.string
                    .nav_privacy_policy));
        }

        return mSections;
    }
}
