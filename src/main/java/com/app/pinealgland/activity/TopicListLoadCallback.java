/*
 * Ends the pull-to-refresh animation of the topic activity's user list after a page load; a
 * failure also shows its message as a toast, and a success needs nothing more, whatever the count.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class TopicListLoadCallback implements PagedListAdapter.PageLoadListener {
    final NewAddTopicActivity activity;

    TopicListLoadCallback(NewAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        this.activity.userListView.onRefreshComplete();
        this.activity.showToast(message, false);
    }

    @Override
    public void onLoaded(int count) {
        this.activity.userListView.onRefreshComplete();
    }
}
