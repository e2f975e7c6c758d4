/*
 * Ends the station list's loading state after each page load. Both outcomes stop the
 * pull-to-refresh indicator and hide the loading bar, and a failure also toasts its message.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class StationAdapterCallback implements PagedListAdapter.PageLoadListener {
    final Pgae_Station_Activity activity;

    StationAdapterCallback(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int pageIndex) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
        activity.showToast(msg, false);
    }
}
