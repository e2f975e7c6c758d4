/*
 * Reads the installed version name from the package manager and tests the API level of the running
 * platform.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's version name and the platform level.
 */
public class VersionUtils {
    private VersionUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name comes back when the package lookup throws NameNotFoundException.
            return "";
        }
    }

    public static boolean isApiLevelAtLeast14() {
        return Build.VERSION.SDK_INT >= 14;
    }
}
