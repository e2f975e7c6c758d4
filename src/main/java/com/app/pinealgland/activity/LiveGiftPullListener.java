/*
 * Maps the gift list's two pull gestures: pulling down reloads the list through the activity, and
 * pulling up asks the adapter for the next page and reports to the activity's giftRefreshListener.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LiveGiftPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ZhiboLiveActivity activity;

    LiveGiftPullListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadGiftList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.giftAdapter.queryDataAsync(activity.giftRefreshListener);
    }
}
