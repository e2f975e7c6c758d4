/*
 * Provides one process-wide background HandlerThread with a Handler bound to its Looper. The
 * nested holder class creates the instance and starts the thread the first time getInstance is
 * called, and class initialisation runs only once. So getLooper and getHandler always see a thread
 * that is already running.
 */
package com.app.pinealgland.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundThread {
    private Handler handler;
    private HandlerThread thread;

    public static BackgroundThread getInstance() {
        return BackgroundThreadHolder.instance;
    }

    private static class BackgroundThreadHolder {
        private static BackgroundThread instance = new BackgroundThread();

        static {
            instance.startThread();
        }
    }

    private void startThread() {
        thread = new HandlerThread(BackgroundThread.class.getSimpleName());
        thread.start();
        handler = new UiHandler(this, thread.getLooper());
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public Handler getHandler() {
        return handler;
    }
}
