/*
 * Forwards verbose messages to AppLogger.verbose under the same tag.
 */
package com.app.pinealgland;

/**
 * Older name of the app's log; writes through AppLogger.
 */
public class Logger {
    private Logger() {
    }

    public static void verbose(Object msg) {
        AppLogger.verbose(msg);
    }
}
