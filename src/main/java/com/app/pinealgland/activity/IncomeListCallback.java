/*
 * Both outcomes stop the list's refresh indicator, so a failed load does not leave it spinning; a
 * failure also toasts its message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

/**
 * Page load result for the income list.
 */
class IncomeListCallback implements PagedListAdapter.PageLoadListener {
    final SpokesmanIncomeStatisticsActivity activity;

    IncomeListCallback(SpokesmanIncomeStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int totalSize) {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String msg) {
        activity.showToast(msg, false);
        activity.listView.onRefreshComplete();
    }
}
