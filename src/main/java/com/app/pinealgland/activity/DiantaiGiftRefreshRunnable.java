/*
 * Runnable that, when run, calls initLifecycleHelper on the gift list activity and does nothing
 * else.
 */
package com.app.pinealgland.activity;

class DiantaiGiftRefreshRunnable implements Runnable {
    final DiantaiGiftListActivity activity;

    DiantaiGiftRefreshRunnable(DiantaiGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initLifecycleHelper();
    }
}
