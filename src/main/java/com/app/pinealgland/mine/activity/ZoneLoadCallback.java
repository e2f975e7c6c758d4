/*
 * Ends the zone list's pull-to-refresh animation after each page load; a failure also shows its
 * message as a toast, with no check for an empty message.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class ZoneLoadCallback implements PagedListAdapter.PageLoadListener {

    final NewZoneActivity activity;

    ZoneLoadCallback(NewZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int len) {
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onFailed(String msg) {
        activity.refreshListView.onRefreshComplete();
        activity.showToast(msg, false);
    }
}
