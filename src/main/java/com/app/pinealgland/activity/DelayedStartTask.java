/*
 * A Runnable that, when run, calls createLoadingDialog on the ZhiboLiveActivity it was built with;
 * whoever posts it picks the delay.
 */
package com.app.pinealgland.activity;

/**
 * Enters the live once the camera has had time to start.
 */
class DelayedStartTask implements Runnable {
    final ZhiboLiveActivity activity;

    DelayedStartTask(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.createLoadingDialog();
    }
}
