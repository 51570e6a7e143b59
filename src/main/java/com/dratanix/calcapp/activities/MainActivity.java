/*
 * Hosts the app's main sections in a navigation drawer and one content frame. Drawer clicks, the
 * first-launch choice and the instructions screen's calculator callback all set mSelectedItem and
 * pass it to showFragment, which sets the title, finds or creates the section's fragment and shows
 * it through FragmentHelper, keeping mVisibleFrag as the fragment on screen. The privacy-policy
 * item opens a view intent instead, the website item launches an external page, and the divider
 * does nothing. onCreate must build the toolbar and drawer before the listener that opens the
 * drawer, and pick a section before the first one is shown.
 */
package com.dratanix.calcapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.adapters.DrawerListAdapter;
import com.dratanix.calcapp.fragments.main.AboutFragment;
import com.dratanix.calcapp.fragments.main.ContactUsFragment;
import com.dratanix.calcapp.fragments.main.InstallationFragment;
import com.dratanix.calcapp.fragments.main.InstructionsFragment;
import com.dratanix.calcapp.fragments.main.ShareAppFragment;
import com.dratanix.calcapp.fragments.main.VehicleSelectionFragment;
import com.dratanix.calcapp.helpers.FragmentHelper;
import com.dratanix.calcapp.helpers.analytics.CalcAppGAI;
import com.dratanix.calcapp.helpers.settings.CalcAppSettings;
import com.dratanix.calcapp.helpers.utility.AndroidUtil;
import com.dratanix.calcapp.navsections.NavSection;
import com.dratanix.calcapp.navsections.NavSectionProvider;

public class MainActivity extends AppCompatActivity implements InstructionsFragment.InstructionsFragmentListener {

    // Member Variables - Drawer
    NavSection        mSelectedItem;
    DrawerLayout      mDrawerLayout;
    ListView          mDrawerList;
    /**
     * The fragment now in the content frame; it is passed to FragmentHelper.showFragment together
     * with the new fragment and overwritten with its return value, and is null until the first
     * section is shown.
     */
    Fragment          mVisibleFrag;
    // Member Variables - Main Fragments
    AboutFragment           mAboutFrag;
    ContactUsFragment       mContactFrag;
    InstallationFragment    mInstallationFrag;
    InstructionsFragment    mInstructionsFrag;
    private Toolbar         mToolbar;
    ShareAppFragment        mShareFrag;
    VehicleSelectionFragment mVehicleSelectionFrag;

    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Analytics are set up before any section is shown, since showFragment sends screen names.
        setUpGAITracker();
        setUpActionBar();
        createDrawer();
        // Uses mToolbar from setUpActionBar and mDrawerLayout and mDrawerList from createDrawer,
        // so it must run after both.
        setNavigationListener();
        selectInitialNavigationItem();
        // selectInitialNavigationItem has set mSelectedItem by now, which showFragment needs.
        showFragment(mSelectedItem);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // InstructionsFragmentListener
    @Override
    public void calculatorClicked() {
        // showFragment sets the title for this section, so none is set here.
        mSelectedItem = NavSectionProvider.sections().get(NavSectionProvider.POS_CALCULATOR);
        showFragment(mSelectedItem);
    }

    // Tracking Setup
    private void setUpGAITracker() {
        CalcAppGAI.setUpDefaultTracker(this, "UA-XXXXXXX-X");
    }

    // Navigation Drawer Setup
    private void createDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList   = (ListView)     findViewById(R.id.left_drawer);
        // The adapter and the click handler read the same section list, so a clicked position maps
        // straight to its section.
        mDrawerList.setAdapter(new DrawerListAdapter(this, NavSectionProvider.sections()));
        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavSection clickedItem = NavSectionProvider.sections().get(position);
                // Clicks on the divider are ignored and leave the drawer open.
                if (!clickedItem.equals(NavSectionProvider.sections().get(NavSectionProvider.POS_DIVIDER))) {
                    if (clickedItem.getPosition() == NavSectionProvider.POS_PRIVACY_POLICY) {
                        // The privacy policy opens in another app through a view intent; the
                        // selected section and the content frame stay as they were.
                        Uri webpage = Uri.parse("http://www.company.example/privacypolicy");
                        Intent i = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(i);
                    }
                    else {
                        mSelectedItem = clickedItem;
                        showFragment(mSelectedItem);
                        getSupportActionBar().setTitle(mSelectedItem.getActionbarTitle(getApplicationContext()));
                    }
                    mDrawerLayout.closeDrawer(mDrawerList);
                }
            }
        });
    }

    // Action Bar Setup
    private void setUpActionBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clicks on this icon go to the listener from setNavigationListener, which opens the
        // drawer.
        mToolbar.setNavigationIcon(R.drawable.ic_drawer);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setNavigationListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(mDrawerList);
            }
        });
    }

    // Fragment Management
    private void selectInitialNavigationItem() {
        if (!CalcAppSettings.hasViewedInstructions(this)) {
            // The flag is written as soon as it is found unset, so the instructions open by
            // themselves only on the first launch and the calculator opens on every later one.
            CalcAppSettings.setHasViewedInstructions(this, true);
            mSelectedItem = NavSectionProvider.sections().get(NavSectionProvider.POS_INSTRUCTIONS_ID);
        }
        else {
            mSelectedItem = NavSectionProvider.sections().get(NavSectionProvider.POS_CALCULATOR);
        }
    }

    private void showFragment(NavSection navItem) {
        // The divider and website entries keep the current title, since neither changes the
        // content frame.
        if (!navItem.equals(NavSectionProvider.sections().get(NavSectionProvider.POS_DIVIDER)) && !navItem.equals(NavSectionProvider.sections().get(NavSectionProvider.POS_VIEW_WEBSITE))) {
            getSupportActionBar().setTitle(navItem.getActionbarTitle(this));
        }
        int position = navItem.getPosition();
        switch (position) {
            // Only the share, installation and instructions cases send an analytics screen name;
            // every section case finds or creates its fragment in the content frame and makes it
            // the visible one.
            case NavSectionProvider.POS_SHARE_APP: {
                CalcAppGAI.setScreenName(navItem.getNavTitle(this));
                mShareFrag = (ShareAppFragment) FragmentHelper.findOrCreateFragment(R.id.content_frame, getSupportFragmentManager(), ShareAppFragment.class);
                mVisibleFrag = FragmentHelper.showFragment(this, getSupportFragmentManager(), mVisibleFrag, mShareFrag);
                break;
            }
            case NavSectionProvider.POS_INSTALLATION: {
                CalcAppGAI.setScreenName(navItem.getNavTitle(this));
                mInstallationFrag = (InstallationFragment) FragmentHelper.findOrCreateFragment(R.id.content_frame, getSupportFragmentManager(), InstallationFragment.class);
                mVisibleFrag      = FragmentHelper.showFragment(this, getSupportFragmentManager(), mVisibleFrag, mInstallationFrag);
                break;
            }
            case NavSectionProvider.POS_INSTRUCTIONS_ID: {
                CalcAppGAI.setScreenName(navItem.getNavTitle(this));
                mInstructionsFrag = (InstructionsFragment) FragmentHelper.findOrCreateFragment(R.id.content_frame, getSupportFragmentManager(), InstructionsFragment.class);
                mVisibleFrag      = FragmentHelper.showFragment(this, getSupportFragmentManager(), mVisibleFrag, mInstructionsFrag);
                break;
            }
            case NavSectionProvider.POS_CALCULATOR: {
                mVehicleSelectionFrag = (VehicleSelectionFragment)FragmentHelper.findOrCreateFragment(R.id.content_frame, getSupportFragmentManager(), VehicleSelectionFragment.class);
                mVisibleFrag          = FragmentHelper.showFragment(this, getSupportFragmentManager(), mVisibleFrag, mVehicleSelectionFrag);
                break;
            }
            case NavSectionProvider.POS_ABOUT_APP: {
                mAboutFrag   = (AboutFragment)FragmentHelper.findOrCreateFragment(R.id.content_frame, getSupportFragmentManager(), AboutFragment.class);
                mVisibleFrag = FragmentHelper.showFragment(this, getSupportFragmentManager(), mVisibleFrag, mAboutFrag);
                break;
            }
            case NavSectionProvider.POS_VIEW_WEBSITE: {
                // The website opens outside the app; a message resource is passed along for the
                // case where no app can open it.
                AndroidUtil.launchWebsite(this, "http://www.brand.example/products/automotive/precisionbalance-balancing-compound.html", R.string.activity_not_found);
                break;
            }
            case NavSectionProvider.POS_CONTACT_US: {
                mContactFrag = (ContactUsFragment)FragmentHelper.findOrCreateFragment(R.id.content_frame, getSupportFragmentManager(), ContactUsFragment.class);
                mVisibleFrag = FragmentHelper.showFragment(this, getSupportFragmentManager(), mVisibleFrag, mContactFrag);
                break;
            }
            // The privacy policy is handled by the drawer click itself, so here it does nothing,
            // like any unknown position.
            case NavSectionProvider.POS_PRIVACY_POLICY:
            default: {
                break;
            }
        }
    }
}
