/*
 * Shares one main-thread Handler and one Handler from the BackgroundThread singleton, both created
 * when the class loads.
 */
package com.app.pinealgland.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final Handler backgroundHandler = BackgroundThread.getInstance().getHandler();

}
