package com.dratanix.calcapp.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final String TAG = ThreadUtils.class.getSimpleName();

    private ThreadUtils() {
    }

    /**
     * Runs the provided method on the UI thread. Used to update UI components that must be updated from the UI thread of the app.
     *
     * @param runnable the code to run on the UI thread
     */
    public static void runOnMainLoop(Runnable runnable) {
        // Can be called from any thread. A new main-looper Handler is created for each call.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Runs the provided method on the UI thread after a delay. Used to update UI components that must be updated from the UI thread of the app.
     *
     * @param runnable the code to run on the UI thread
     * @param delay    the delay in milliseconds
     */
    public static void runOnMainLoop(Runnable runnable, int delay) {
        // The delay is in milliseconds. The runnable runs no earlier than that, on the main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /**
     * Runs a {@link Runnable} method on a backgroundThread using an {@link AsyncTask}.
     *
     * @param runnable the code to run in the background
     */
    public static void runOnBackgroundThread(final Runnable runnable) {
        AsyncTask<Void, Void, Void> bg = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void[] params) {
                runnable.run();
                return null;
            }
        };

        // The task goes to AsyncTask's default executor, which runs queued tasks one at a time.
        // Exceptions from the runnable are not caught here.
        bg.execute();
    }
}
