/*
 * Ends a page load of the top-up record list on both success and failure: the pull-to-refresh
 * spinner is stopped and the progress bar is hidden.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class GuoBiTopUpRecordAdapterCallback implements PagedListAdapter.PageLoadListener {

    final GuoBiTopUpRecordActivity activity;

    GuoBiTopUpRecordAdapterCallback(GuoBiTopUpRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int newItems) {
        activity.listView.onRefreshComplete();
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailed(String msg) {
        activity.listView.onRefreshComplete();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
