/*
 * Times one span at a time through a single shared instance: start() records the clock and stop()
 * logs and returns the milliseconds since then.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.AppLogger;

/**
 * Measures one span of time and logs it.
 */
public class ElapsedTimer {
    private static ElapsedTimer instance;
    /**
     * Shared by every caller, so a second start() before stop() moves the starting point for both.
     */
    private long startMillis;

    private ElapsedTimer() {
    }

    public static synchronized ElapsedTimer getInstance() {
        if (instance == null) {
            instance = new ElapsedTimer();
        }
        return instance;
    }

    public void start() {
        startMillis = System.currentTimeMillis();
    }

    /**
     * Logs the time since start() under the tag and returns it in ms.
     */
    public long stop(String tag) {
        long elapsed = System.currentTimeMillis() - startMillis;
        AppLogger.debug(tag + " took " + elapsed + " ms");
        return elapsed;
    }
}
