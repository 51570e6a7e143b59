/*
 * Exercises MainActivity's navigation drawer and the screens it hosts under Robolectric. The tests
 * cover drawer opening and row taps, first-launch instructions, the About, Installation, Contact
 * Us and Share screens, and the intents those screens fire for links, email, calls and sharing.
 * Screens are identified by fragment tag through the support FragmentManager. Outgoing activities
 * are read from the shadow's started-activity queue instead of being launched. Robolectric draws
 * no frames, so runDrawerFrames advances drawer slides by hand after each open or tap.
 */
package com.dratanix.calcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dratanix.calcapp.activities.MainActivity;
import com.dratanix.calcapp.helpers.AssetHelper;
import com.dratanix.calcapp.helpers.settings.CalcAppSettings;
import com.dratanix.calcapp.models.DataModel;
import com.dratanix.calcapp.navsections.NavSection;
import com.dratanix.calcapp.navsections.NavSectionProvider;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The action Robolectric records as a started activity when the app requests runtime
     * permissions; finding it shows a permission prompt was asked for.
     */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Only the data is loaded here. The instructions flag is left unset, so tests that do not
        // set it see the first-launch path.
        DataModel.sharedModel().setData(AssetHelper.getStringFromFile(app, "data.json"));
    }

    @Test
    public void drawerIconOpensDrawerAndSectionTapShowsItsScreen() {
        MainActivity main = Launcher.start(MainActivity.class, null);
        openDrawer(main);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ListView list = main.findViewById(R.id.left_drawer);
        assertTrue(drawer.isDrawerOpen(list));
        // The drawer has seven rows, and row 2 is a divider: its divider view shows and its title
        // is gone.
        assertEquals(7, list.getAdapter().getCount());
        View dividerRow = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, dividerRow.findViewById(R.id.drawer_item_divider).getVisibility());
        assertEquals(View.GONE, dividerRow.findViewById(R.id.drawer_item_title).getVisibility());

        // Row 3 opens About, replacing Instructions; the title follows the section and the drawer
        // closes.
        tapDrawerRow(main, 3);

        assertTrue(fragment(main, "AboutFragment").isVisible());
        assertFalse(fragment(main, "InstructionsFragment").isVisible());
        assertEquals("About", Launcher.title(main));
        assertFalse(drawer.isDrawerOpen(list));
    }

    @Test
    public void dividerRowIgnoresTaps() {
        MainActivity main = Launcher.start(MainActivity.class, null);
        openDrawer(main);

        // Tapping the divider changes nothing: the drawer stays open and the Instructions screen
        // and title remain.
        tapDrawerRow(main, 2);

        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(main.findViewById(R.id.left_drawer)));
        assertEquals("Instructions", Launcher.title(main));
        assertTrue(fragment(main, "InstructionsFragment").isVisible());
    }

    @Test
    public void firstLaunchShowsInstructionsWhoseButtonShowsVehicleSelection() {
        MainActivity main = Launcher.start(MainActivity.class, null);
        assertTrue(fragment(main, "InstructionsFragment").isVisible());
        // Showing the instructions once stores the viewed flag, so the next launch starts at
        // vehicle selection.
        assertTrue(CalcAppSettings.hasViewedInstructions(app));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.endsWith("screen Instructions")));

        // The instructions button replaces that fragment with vehicle selection and changes the
        // title.
        main.findViewById(R.id.instructions_btn_go_to_calculator).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment(main, "VehicleSelectionFragment").isVisible());
        assertFalse(fragment(main, "InstructionsFragment").isVisible());
        assertEquals("Select Vehicle", Launcher.title(main));
    }

    @Test
    public void laterLaunchStartsAtVehicleSelection() {
        CalcAppSettings.setHasViewedInstructions(app, true);

        MainActivity main = Launcher.start(MainActivity.class, null);

        assertTrue(fragment(main, "VehicleSelectionFragment").isVisible());
        // With the flag already set, the instructions fragment is never added, so the tag lookup
        // returns null rather than a hidden fragment.
        assertNull(fragment(main, "InstructionsFragment"));
        assertTrue(Launcher.visibleTexts(main).containsAll(Arrays.asList("Light Truck", "Medium Truck")));
    }

    @Test
    public void aboutPageIsBuiltFromTheAssets() {
        MainActivity main = Launcher.start(MainActivity.class, null);
        tapDrawerRow(main, 3);

        WebView webView = main.findViewById(R.id.about_wv_webview);
        // The About page is HTML built in code; the checks read the last loadDataWithBaseURL call
        // on the WebView's shadow.
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;

        // A base URL at the asset root lets relative paths, such as the logo image, resolve to
        // bundled assets.
        assertEquals("file:///android_asset/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(html, html.contains("padding: 0 40px;"));
        assertTrue(html, html.contains(".logo_img { max-width: 280px; width: 100%; }"));
        assertTrue(html, html.contains("<img class=\"logo_img\" src=\"html/precision_balance_logo_web.jpg\" />"));
        assertTrue(html, html.contains("<strong>ACME REPAIR North America, Inc.</strong>"));
    }

    @Test
    public void websiteAndPrivacyPolicyOpenTheirAddressesAndKeepTheScreen() {
        MainActivity main = Launcher.start(MainActivity.class, null);

        // Rows 4 and 6 open their addresses through ACTION_VIEW intents without replacing the
        // current fragment, so Instructions stays visible.
        tapDrawerRow(main, 4);
        Intent website = shadowOf(main).getNextStartedActivity();
        tapDrawerRow(main, 6);
        Intent privacy = shadowOf(main).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.brand.example/products/automotive/precisionbalance-balancing-compound.html", website.getDataString());
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://www.company.example/privacypolicy", privacy.getDataString());
        assertTrue(fragment(main, "InstructionsFragment").isVisible());
    }

    @Test
    public void contactUsShowsAddressAndOpensEmailAndWebsite() {
        MainActivity main = Launcher.start(MainActivity.class, null);
        tapDrawerRow(main, 5);
        assertEquals("Contact Us", Launcher.title(main));
        // The address text must match exactly, including its line breaks, as one shown TextView.
        assertTrue(Launcher.visibleTexts(main).contains("ACME REPAIR North America, Inc.\n100 Example Street, 2nd floor\nSpringfield, Example State 00000, USA"));

        main.findViewById(R.id.contact_us_btn_email).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.contact_us_btn_website).performClick();
        Intent website = shadowOf(main).getNextStartedActivity();

        // Email goes through a chooser wrapping a SENDTO intent, whose mailto data has "@"
        // percent-encoded as %40.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:orders%40acmerepair.example", email.getDataString());
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.acmerepair.example/products/automotive/precisionbalance-balancing-compound.html", website.getDataString());
    }

    @Test
    public void phoneButtonsAskForPermissionThenCallTheirNumbers() {
        MainActivity main = Launcher.start(MainActivity.class, null);
        // The helper has already checked that the tap asked for CALL_PHONE and returns the request
        // to answer.
        ShadowActivity.PermissionsRequest request = tapPhoneButtonOfContactUs(main, R.id.contact_us_btn_phone);
        // The permission is granted in the shadow app first, so a later permission check succeeds.
        // The granted result is then fed into the callback, which places the call for the tapped
        // button.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        // With the permission now held, the second button calls at once without a new request.
        main.findViewById(R.id.contact_us_international_btn_phone).performClick();
        Intent internationalCall = shadowOf(main).getNextStartedActivity();

        // ACTION_CALL places the call directly rather than opening the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18005550100", call.getDataString());
        assertEquals("tel:115555550100", internationalCall.getDataString());
    }

    @Test
    public void refusedPhonePermissionShowsToast() {
        MainActivity main = Launcher.start(MainActivity.class, null);
        ShadowActivity.PermissionsRequest request = tapPhoneButtonOfContactUs(main, R.id.contact_us_international_btn_phone);
        // A denied result starts no call and shows the permission explanation as a toast.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(app.getString(R.string.android_call_phone_permission_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installationShowsItsPageWhenShown() throws Exception {
        MainActivity main = Launcher.start(MainActivity.class, null);

        // Installation has no drawer row, so it is reached through show(); the same string
        // resource serves as both title ids.
        show(main, new NavSection(NavSectionProvider.POS_INSTALLATION, R.string.nav_installation, R.string.nav_installation));

        assertTrue(fragment(main, "InstallationFragment").isVisible());
        assertEquals("Installation", Launcher.title(main));
        // The Installation page is also HTML loaded with a base URL; its inline style and the
        // first method heading are checked.
        String html = shadowOf((WebView) main.findViewById(R.id.installation_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("margin: 10px 10px;"));
        assertTrue(html, html.contains("<b>METHOD 1: THROW IN METHOD</b>"));
    }

    @Test
    public void shareAppSendsTextAndStoreLinkThroughChooser() throws Exception {
        MainActivity main = Launcher.start(MainActivity.class, null);
        show(main, new NavSection(NavSectionProvider.POS_SHARE_APP, R.string.nav_share_app, R.string.nav_share_app));
        assertTrue(fragment(main, "ShareAppFragment").isVisible());

        // Tapping share-now must start a chooser and log a Share analytics hit.
        main.findViewById(R.id.share_app_btn_share_now).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is a fixed sentence followed by the store link built from the package
        // name.
        assertEquals("Try this tire balancing calculator: https://play.google.com/store/apps/details?id=com.dratanix.calcapp",
                share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.endsWith("hit {category=Share, action=Share Now, label=null}")));
    }

    /**
     * Opens Contact us and taps a phone button without CALL_PHONE: the app asks for it.
     */
    private static ShadowActivity.PermissionsRequest tapPhoneButtonOfContactUs(MainActivity main, int buttonId) {
        // Opens Contact Us first, since the phone buttons live on that screen.
        tapDrawerRow(main, 5);
        main.findViewById(buttonId).performClick();
        // Requesting a permission appears in Robolectric as a started activity with the request
        // action, so it is consumed from the queue here.
        assertEquals(PERMISSION_REQUEST, shadowOf(main).getNextStartedActivity().getAction());
        // The request code returned here is replayed into onRequestPermissionsResult by the
        // callers.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        return request;
    }

    private static void openDrawer(MainActivity main) {
        // On the main screen the toolbar's navigation button is the drawer toggle.
        Launcher.clickNavigationIcon(main);
        runDrawerFrames(main);
    }

    private static void tapDrawerRow(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.left_drawer);
        // Passes a freshly built row view, with the position used as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        runDrawerFrames(main);
    }

    /**
     * The drawer slides on the frames a drawn screen runs, which Robolectric does not draw.
     */
    private static void runDrawerFrames(MainActivity main) {
        // Ten steps of 100 ms move the looper clock one second in all. computeScroll after each
        // step lets the drawer's scroller advance its slide.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.findViewById(R.id.drawer_layout).computeScroll();
        }
        // A final idle runs any work still queued once the slide ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Positions -1 and -2 have no drawer row; MainActivity shows them through showFragment.
     */
    private static void show(MainActivity main, NavSection section) throws Exception {
        // Calls the private showFragment by reflection, since these sections have no row to tap;
        // renaming or changing that method's signature breaks these tests.
        Method showFragment = MainActivity.class.getDeclaredMethod("showFragment", NavSection.class);
        showFragment.setAccessible(true);
        showFragment.invoke(main, section);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment fragment(MainActivity main, String tag) {
        // Returns null when no fragment with that tag was ever added.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
