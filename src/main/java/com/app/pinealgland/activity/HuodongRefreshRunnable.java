/*
 * Runnable whose only work is to call checkKeyboardHeight on the activity list screen.
 */
package com.app.pinealgland.activity;

class HuodongRefreshRunnable implements Runnable {
    final HuodongActivity activity;

    HuodongRefreshRunnable(HuodongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkKeyboardHeight();
    }

}
