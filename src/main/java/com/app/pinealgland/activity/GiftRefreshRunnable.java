/*
 * Runnable that closes GiftActivity's loading dialog and then finishes the screen with its current
 * order.
 */
package com.app.pinealgland.activity;

class GiftRefreshRunnable implements Runnable {
    final GiftActivity activity;

    GiftRefreshRunnable(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cancelLoadingDialog();
        activity.finishWithOrder(activity.order);

    }
}
