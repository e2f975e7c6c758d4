/*
 * Page load listener for NeedDetailActivity's comment list that stops the pull-to-refresh
 * indicator whether loading succeeds or fails.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class NeedRefreshListener implements PagedListAdapter.PageLoadListener {
    final NeedDetailActivity activity;

    NeedRefreshListener(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int pos) {
        activity.commentListView.onRefreshComplete();
    }

    @Override
    public void onFailed(String errMsg) {
        activity.commentListView.onRefreshComplete();
    }
}
