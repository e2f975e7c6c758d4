/*
 * Thin wrappers over android.util.Log that write every message under one fixed tag, turning any
 * object, null included, into text with String.valueOf.
 */
package com.app.pinealgland;

import android.util.Log;

/**
 * The app's log: every message goes to android.util.Log under one tag, at the level named by the
 * method.
 */
public class AppLogger {
    public static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void verbose(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * Short alias of verbose.
     */
    public static void v(Object msg) {
        verbose(msg);
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
