/*
 * Called by the income list's PagedListAdapter when a page request ends. onLoaded ignores the item
 * count, and onFailed does the same list and loading-bar cleanup before its toast, so a failed
 * page never leaves the refresh indicator running.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

/**
 * Ends the pull-to-refresh animation and hides the loading bar whether the page load succeeds or
 * fails; a failure is also shown as a toast.
 */
class MyIncomeLoadCallback implements PagedListAdapter.PageLoadListener {
    final MyIncomeActivity activity;

    MyIncomeLoadCallback(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String message) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
        activity.showToast(message, false);
    }
}
