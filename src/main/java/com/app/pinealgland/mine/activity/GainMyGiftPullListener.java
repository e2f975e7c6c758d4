/*
 * Wires the pull-to-refresh gestures of the gift list to the activity's adapter; both directions
 * report back to the same refreshCallback.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the gifts from the first page, pull up loads the next page.
 */
class GainMyGiftPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GainMyGiftActivity activity;

    GainMyGiftPullListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // refleshAsync is the call that starts over; the pull-up path uses queryDataAsync instead.
        activity.adapter.refleshAsync(activity.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.queryDataAsync(activity.refreshCallback);
    }
}
