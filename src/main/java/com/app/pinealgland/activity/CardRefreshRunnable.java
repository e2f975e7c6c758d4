/*
 * Runnable wrapper whose only job is to call the card activity's refresh().
 */
package com.app.pinealgland.activity;

class CardRefreshRunnable implements Runnable {
    final CardActivity activity;

    CardRefreshRunnable(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
