/*
 * Page listener for the praised-stories list; it stops the refresh indicator on the static
 * LongStoryFragment.listView, and a failure also toasts its message through the held fragment.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

/**
 * Ends the pull-to-refresh state of the praised-stories list after either result.
 */
class LongStoryAdapterCallback implements PageLoadListener {
    final LongStoryFragment fragment;

    LongStoryAdapterCallback(LongStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int count) {
        LongStoryFragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String message) {
        LongStoryFragment.listView.onRefreshComplete();
        fragment.showToast5(message, false);
    }
}
