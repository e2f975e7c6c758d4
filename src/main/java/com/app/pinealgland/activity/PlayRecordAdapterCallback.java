/*
 * Stops the record list's pull-to-refresh indicator once a page load ends, whether it loaded or
 * failed; the failure message is not used.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class PlayRecordAdapterCallback implements PagedListAdapter.PageLoadListener {
    private final PlayRecordListActivity activity;

    PlayRecordAdapterCallback(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int pageIndex) {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String msg) {
        activity.listView.onRefreshComplete();
    }
}
