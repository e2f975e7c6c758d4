/*
 * Reports two facts about the app at runtime. The first is whether its process is at foreground
 * importance, found by scanning the processes that ActivityManager lists. The second is whether a
 * named permission is granted, found by asking PackageManager.
 */
package com.app.pinealgland.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.app.pinealgland.AppApplication;

import java.util.List;

public class AppStateUtils {
	// Returns true when the app's process is at foreground importance
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
			// Only the process whose name equals the package name counts, so other processes are
			// passed over; if none matches, the method returns false.
			if (appProcessInfo.processName.equals(context.getPackageName())) {
				return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}

		return false;
	}

	public static boolean hasPermission(String permName) {
		PackageManager pm = AppApplication.getApp().getPackageManager();
		// The check is made for the fixed package name in the literal below, not for the context's
		// package. A permission that is not granted, or is unknown, gives false.
		return PackageManager.PERMISSION_GRANTED == pm.checkPermission(
				permName, "com.app.zhihui"
		);
	}
}
