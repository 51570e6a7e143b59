/*
 * Asks the package manager whether a package is installed, and asks the activity manager whether a
 * package owns the top task or whether this process is in the foreground.
 */
package com.dratanix.calcapp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public final class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();

    private AppUtils() { }

    /**
     * The uri parameter is used as a package name. The answer rests only on whether
     * NameNotFoundException is thrown.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Deprecated
    public static boolean isAppRunning(final Context context, final String packageName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most one task, so the loop only ever checks index 0.
        final List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(1);
        for(int i = 0; i < procInfos.size(); i++) {
            if(procInfos.get(0).topActivity.getPackageName().equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInForeground(Context context, String packageName) {
        // Below API 21 this compares the top task's package case-insensitively. From API 21 on it
        // ignores packageName and reports whether this process's importance is foreground or
        // visible.
        if (Build.VERSION.SDK_INT < 21) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return am.getRunningTasks(1).get(0).topActivity.getPackageName().toLowerCase()
                    .equals(packageName.toLowerCase());
        } else {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        }
    }
}
