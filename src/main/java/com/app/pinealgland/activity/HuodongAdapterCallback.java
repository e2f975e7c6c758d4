/*
 * Ends a page load of the activity list on both success and failure: the progress bar is removed
 * from layout and the pull-to-refresh spinner is stopped.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class HuodongAdapterCallback implements PagedListAdapter.PageLoadListener {
    final HuodongActivity activity;

    HuodongAdapterCallback(HuodongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int newItems) {
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String msg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
    }
}
