/*
 * Shows the comment list's refreshing indicator, then reloads the comments through refleshAsync
 * with the activity's commentItemListener.
 */
package com.app.pinealgland.activity;

class RefreshRunnable implements Runnable {
    final NeedDetailActivity activity;

    RefreshRunnable(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentListView.setRefreshing();
        activity.commentAdapter.refleshAsync(activity.commentItemListener);
    }
}
