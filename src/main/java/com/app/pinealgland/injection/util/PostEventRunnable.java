/*
 * Carries one event to the main thread for MainThreadBus.post2; run() posts it on the wrapper's
 * inner Bus by reading its package-private field.
 */
package com.app.pinealgland.injection.util;

class PostEventRunnable implements Runnable {
    final MainThreadBus bus;
    final Object event;

    PostEventRunnable(MainThreadBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        bus.bus.post(event);
    }
}
