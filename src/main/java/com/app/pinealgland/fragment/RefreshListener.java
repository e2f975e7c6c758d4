/*
 * Pull-to-refresh callbacks for a ZhangdanFragment list. Pulling down calls the adapter's
 * refleshAsync and pulling up calls its queryDataAsync.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the bills from the first page, pull up loads the next page.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ZhangdanFragment fragment;

    RefreshListener(ZhangdanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both directions report to the same loadCallback, so the fragment ends either kind of
        // load in one place.
        fragment.adapter.refleshAsync(fragment.loadCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.adapter.queryDataAsync(fragment.loadCallback);
    }
}
