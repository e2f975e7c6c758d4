/*
 * Runnable wrapper that calls enterLive on the watch activity whenever it is run.
 */
package com.app.pinealgland.activity;

class DeferredActivityCall implements Runnable {
    final ZhiboWatchActivity activity;

    DeferredActivityCall(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enterLive();
    }
}
