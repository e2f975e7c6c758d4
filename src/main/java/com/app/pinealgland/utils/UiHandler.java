/*
 * Binds a Handler to the given looper and keeps the BackgroundThread it belongs to.
 */
package com.app.pinealgland.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of BackgroundThread: runs the runnables posted to it on the thread's looper.
 */
class UiHandler extends Handler {

    final BackgroundThread backgroundThread;

    UiHandler(BackgroundThread backgroundThread, Looper looper) {
        // Messages and runnables sent here run on the looper's thread.
        super(looper);
        this.backgroundThread = backgroundThread;
    }
}
