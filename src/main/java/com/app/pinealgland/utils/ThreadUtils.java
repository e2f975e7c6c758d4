/*
 * Runs or posts work on the main thread or on the background handler held by HandlerHolder. The
 * run methods execute inline when already on the target looper, so the runnable may finish before
 * the call returns. The delayed methods always queue the runnable.
 */
package com.app.pinealgland.utils;

import android.os.Looper;

public class ThreadUtils {
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HandlerHolder.mainHandler.post(runnable);
        }
    }

    public static void postOnMainDelayed(Runnable runnable, long delaiMills) {
        HandlerHolder.mainHandler.postDelayed(runnable, delaiMills);
    }

    public static void runOnBackground(Runnable runnable) {
        if (Looper.myLooper() == HandlerHolder.backgroundHandler.getLooper()) {
            runnable.run();
        } else {
            HandlerHolder.backgroundHandler.post(runnable);
        }
    }

    public static void postOnBackgroundDelayed(Runnable runnable, long delayMills) {
        HandlerHolder.backgroundHandler.postDelayed(runnable, delayMills);
    }
}
