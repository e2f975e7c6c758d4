/*
 * Runnable that, whenever it is executed, shows the progress bar of the activity it holds.
 */
package com.app.pinealgland.activity;

class DeferredInitRunnable implements Runnable {
    final NewAddTopicActivity activity;

    DeferredInitRunnable(NewAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showProgressBar();
    }
}
