/*
 * Robolectric tests that run the app's utility classes against the real test Application and check
 * their results: copying assets, creating files, building email and PDF intents, screenshots of a
 * scrolled and an empty view, a height animator, GPS distances and blurring. The view tests each
 * build a bare Activity, set its content, then idle the main looper so layout has run before
 * anything is measured.
 */
package com.dratanix.calcapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ScrollView;

import com.dratanix.calcapp.helpers.utility.DMCUtility;
import com.dratanix.calcapp.helpers.utility.ImageUtility;
import com.dratanix.calcapp.utils.FileUtils;
import com.dratanix.calcapp.utils.IntentUtils;
import com.dratanix.calcapp.utils.LocationUtils;
import com.dratanix.calcapp.utils.ObjectAnimatorUtils;
import com.dratanix.calcapp.utils.ScreenshotUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void assetCopyGoesToPrivateFilesAndBareFileNameIsCreated() throws Exception {
        assertTrue(FileUtils.copyFileFromAssets(app, "data.json", "data.json"));
        // The copy is judged by comparing its bytes with the asset itself, so any change to
        // data.json still passes.
        assertArrayEquals(app.getAssets().open("data.json").readAllBytes(),
                Files.readAllBytes(new File(app.getFilesDir(), "data.json").toPath()));

        // A path with no directory resolves against the JVM's working directory, not the app's
        // files directory; the finally block removes it even when an assertion fails.
        File bare = new File("UtilsTest-bare.tmp");
        try {
            assertEquals(bare, FileUtils.createFile(app, bare.getPath()));
            assertTrue(bare.isFile());
        } finally {
            bare.delete();
        }
    }

    @Test
    public void emailWithAttachmentKeepsRecipientAndPdfTypeIsLowerCase() {
        Intent email = IntentUtils.createEmailIntent("info@example.com", "Subject", "Text", Uri.parse("content://shots/1.png"));
        // The recipient is expected as the intent's mailto data, encoded with Uri.encode, not as
        // an extra.
        assertEquals(Uri.parse("mailto:" + Uri.encode("info@example.com")), email.getData());
        assertEquals("image/png", email.getType());

        assertEquals("application/pdf", IntentUtils.createIntentForPdf("/sdcard/guide.pdf").getType());
    }

    @Test
    public void scrollScreenshotLaysContentOutAndEmptyGridGivesNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollView scroll = new ScrollView(activity);
        View content = new View(activity);
        // With WRAP_CONTENT this makes the content 3000 px tall, well past the screen, so the
        // screenshot must cover the whole scroll range.
        content.setMinimumHeight(3000);
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without idling, no layout pass runs and every size would still be zero.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shot = ScreenshotUtils.ScreenshotView(scroll);
        assertEquals(3000, shot.getHeight());
        assertEquals(content.getWidth(), scroll.getWidth());
        // After the screenshot the scroll view itself is expected to be laid out at the full
        // content height.
        assertEquals(3000, scroll.getHeight());

        GridView grid = new GridView(activity);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        // A grid whose adapter holds no items is expected to give null rather than an empty
        // bitmap.
        assertNull(ScreenshotUtils.ScreenshotView(grid));
    }

    @Test
    public void heightAnimatorResizesAnOrdinaryView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 400));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        ObjectAnimatorUtils.animateViewToHeight(view, 0, 200, 150f).start();
        // Robolectric's main looper clock is paused, so it is moved forward a second to let the
        // animator run to its end; the view starts at 400 px and is expected to end at 150.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(150, view.getHeight());
    }

    @Test
    public void distanceFromAPointToItselfIsZero() {
        // Both distance functions must give exactly zero, since the delta is 0.0.
        assertEquals(0.0, LocationUtils.distanceBetweenGpsLocations(1, 1, 1, 1), 0.0);
        assertEquals(0.0, DMCUtility.gps2m(1, 1, 1, 1), 0.0);
    }

    @Test
    public void fullBlurKeepsTheImageSize() {
        Bitmap blurred = ImageUtility.blurImage(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), 100);
        assertEquals(40, blurred.getWidth());
        assertEquals(20, blurred.getHeight());
    }
}
