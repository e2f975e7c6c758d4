/*
 * Runnable that calls the activity's syncChatState unless fromAuth is true, in which case it does
 * nothing.
 */
package com.app.pinealgland.mine.activity;

class RefreshRunnable implements Runnable {
    final Voice_SignActivity activity;

    RefreshRunnable(Voice_SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.fromAuth) activity.syncChatState();
    }
}
