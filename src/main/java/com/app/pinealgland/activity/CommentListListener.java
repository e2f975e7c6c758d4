/*
 * After a page load it stops the pull-to-refresh and hides the loading bar. On success the empty
 * view shows only when the adapter holds no comments; on failure the message is shown.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

/**
 * Ends the refresh; the empty hint shows while the list has no comment.
 */
class CommentListListener implements PagedListAdapter.PageLoadListener {
    final LongStoryCommentActivity activity;

    CommentListListener(LongStoryCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
        // Uses the adapter's total and not the page count, so an empty later page does not show
        // the hint over comments already loaded.
        activity.emptyView.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String message) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
        activity.showToast(message, false);
    }
}
