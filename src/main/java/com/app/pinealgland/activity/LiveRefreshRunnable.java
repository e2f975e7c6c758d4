/*
 * Runnable that calls registerActionReceivers on the live activity when run.
 */
package com.app.pinealgland.activity;

class LiveRefreshRunnable implements Runnable {
    final ZhiboLiveActivity activity;

    LiveRefreshRunnable(ZhiboLiveActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.registerActionReceivers();
    }
}
