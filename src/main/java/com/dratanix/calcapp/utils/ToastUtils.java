package com.dratanix.calcapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Contains common toast functionality for showing simple toast messages.
 */
public final class ToastUtils {
    private final static String TAG = ToastUtils.class.getSimpleName();

    private ToastUtils() {
    }

    /**
     * Shows a toast with a length of short.
     *
     * @param ctx  the application or activity context
     * @param msgId the id of the string resource representing the message.
     */
    public static void makeAndShowShort(Context ctx, int msgId) {
        // An unknown resource id makes getString throw before any toast is created.
        makeAndShowShort(ctx, ctx.getString(msgId));
    }

    /**
     * Shows a toast with a length of short.
     *
     * @param ctx the application or activity context
     * @param msg the message to show in a toast
     */
    public static void makeAndShowShort(Context ctx, String msg) {
        // Toast needs a thread with a Looper. From a background thread, wrap the call in
        // ThreadUtils.runOnMainLoop.
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT)
             .show();
    }

    /**
     * Shows a long toast.
     *
     * @param ctx the application or activity context
     * @param msgId  the message id in `strings.xml`.
     */
    public static void makeAndShowLong(Context ctx, int msgId) {
        makeAndShowLong(ctx, ctx.getString(msgId));
    }

    /**
     * Shows a message as a long toast.
     *
     * @param ctx the application or activity context
     * @param msg the message to show
     */
    public static void makeAndShowLong(Context ctx, String msg) {
        // Same threading rule as the short toast; only the display duration differs.
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG)
             .show();
    }
}
