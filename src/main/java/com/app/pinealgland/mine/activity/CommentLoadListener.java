/*
 * Page-load listener for CommentActivity that ends the pull-to-refresh animation and hides the
 * loading bar when a page load finishes.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class CommentLoadListener implements PagedListAdapter.PageLoadListener {
    final CommentActivity activity;

    CommentLoadListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int loadCount) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Failure gets the same cleanup so the list does not stay in its refreshing state; the reason
     * is not shown.
     */
    @Override
    public void onFailed(String reason) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }
}
