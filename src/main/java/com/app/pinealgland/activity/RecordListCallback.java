/*
 * Ends the pull-to-refresh state of SpokesmanExtractCashRecordActivity's list after every page
 * load, and toasts the message when a load fails.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

/**
 * Page load result for the withdrawal record list.
 */
class RecordListCallback implements PagedListAdapter.PageLoadListener {
    final SpokesmanExtractCashRecordActivity activity;

    RecordListCallback(SpokesmanExtractCashRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int totalSize) {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String msg) {
        activity.showToast(msg, false);
        // The refresh is ended on failure as well, or the list would keep showing its refreshing
        // state.
        activity.listView.onRefreshComplete();
    }
}
