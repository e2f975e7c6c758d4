/*
 * Forwards log calls to AppLogger at debug level.
 */
package com.app.pinealgland;

/**
 * Older name of the app's log; writes through AppLogger.
 */
public class AppLog {
    private AppLog() {
    }

    public static void log(Object msg) {
        AppLogger.debug(msg);
    }
}
