/*
 * Page load listener for the gift list. Success and failure both hide the loading bar and end the
 * list's pull-to-refresh state, so neither stays on screen after a load.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class LiveListRefreshListener implements PagedListAdapter.PageLoadListener {
    final ZhiboLiveActivity activity;

    LiveListRefreshListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.giftListView.onRefreshComplete();
    }

    @Override
    public void onFailed(String message) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.giftListView.onRefreshComplete();
    }
}
