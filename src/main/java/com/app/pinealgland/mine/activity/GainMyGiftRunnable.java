/*
 * Starts the gift screen's loading when run: the loading dialog first, then loadMoney on the
 * activity.
 */
package com.app.pinealgland.mine.activity;

/**
 * Loads the first page of gifts and the amounts shown with them.
 */
class GainMyGiftRunnable implements Runnable {
    final GainMyGiftActivity activity;

    GainMyGiftRunnable(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.createLoadingDialog();
        activity.loadMoney();
    }
}
