/*
 * Ends a page load of the long story list. Both outcomes stop the pull-to-refresh animation and
 * hide the loading bar, so neither stays on screen; a failure also toasts the message.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class LongStoryListListener implements PagedListAdapter.PageLoadListener {
    final LongStoryListActivity activity;

    LongStoryListListener(LongStoryListActivity activity) {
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
