/*
 * Runnable whose run simply calls reloadData on the reply screen, on whichever thread executes it.
 */
package com.app.pinealgland.mine.activity;

class UserReplyRefreshRunnable implements Runnable {
    final UserReplyActivity activity;

    UserReplyRefreshRunnable(UserReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.reloadData();
    }
}
