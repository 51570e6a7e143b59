package com.dratanix.calcapp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric (the README's start command): the manifest's launcher activity
 * first, then each activity the app starts, printing what every screen shows. Surefire's default
 * run leaves it out; -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        while (intent != null) {
            Activity activity = Launcher.start(intent);
            System.out.println("== " + activity.getClass().getSimpleName() + " | title: " + Launcher.title(activity));
            for (String text : Launcher.visibleTexts(activity)) {
                System.out.println("   " + text.replace("\n", "\n   "));
            }
            intent = Launcher.awaitNextActivity(activity, 10000);
        }
    }
}
