/*
 * Runnable that puts the static reply list into its refreshing state, then starts a reload through
 * the adapter's refleshAsync.
 */
package com.app.pinealgland.mine.activity;

class UserReplyRefreshStarter implements Runnable {
    final UserReplyActivity activity;

    UserReplyRefreshStarter(UserReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserReplyActivity.listView.setRefreshing();
        this.activity.adapter.refleshAsync(this.activity.itemListener);
    }
}
