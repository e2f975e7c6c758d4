/*
 * Page-load listener for the separate-market list. Success only ends the pull-to-refresh and
 * ignores the total size; failure toasts the message first.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class SeparateMarketCallback implements PagedListAdapter.PageLoadListener {
    final SpokesmanSeparateMarketActivity activity;

    SeparateMarketCallback(SpokesmanSeparateMarketActivity activity) {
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
