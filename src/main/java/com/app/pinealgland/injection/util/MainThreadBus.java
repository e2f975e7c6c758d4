/*
 * Wraps a Bus so events can be posted from any thread: post2 queues a PostEventRunnable on the
 * main looper, which later calls bus.post there.
 */
package com.app.pinealgland.injection.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import javax.inject.Inject;

public class MainThreadBus {

    final Bus bus;

    @Inject
    public MainThreadBus(Bus bus) {
        this.bus = bus;
    }

    public void post2(Object event) {
        // Delivery is deferred even when called on the main thread, so subscribers run after post2
        // returns.
        new Handler(Looper.getMainLooper()).post(new PostEventRunnable(this, event));
    }

}
