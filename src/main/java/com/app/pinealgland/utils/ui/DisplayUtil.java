/*
 * Reports the full screen size in pixels as a width, height pair. It chooses by API level between
 * the platform's real metrics and a reflection-based lookup that falls back to resource metrics.
 */
package com.app.pinealgland.utils.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 屏幕尺寸相关设置
 */
public class DisplayUtil {
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        // From API 17, Display.getRealMetrics is available; older versions go through
        // getRawScreenSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return getRealScreenSize(context);
        else
            return getRawScreenSize(context);
    }

    private static Pair<Integer, Integer> getRawScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // includes window decorations (statusbar bar/menu bar)
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            // getRawWidth and getRawHeight are called by reflection; if either lookup or call
            // throws, the exception is ignored and control falls through to the metrics below.
            Integer realWidth = (Integer) mGetRawW.invoke(display);
            Integer realHeight = (Integer) mGetRawH.invoke(display);
            return new Pair<Integer, Integer>(realWidth, realHeight);
        } catch (Exception ignored) {
        }
        // The fallback uses the resource display metrics, which can be smaller than the physical
        // screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Pair<Integer, Integer> getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the whole display, including areas such as the system bars.
        display.getRealMetrics(metrics);
        int realWidth = metrics.widthPixels;
        int realHeight = metrics.heightPixels;
        return new Pair<Integer, Integer>(realWidth, realHeight);
    }
}
