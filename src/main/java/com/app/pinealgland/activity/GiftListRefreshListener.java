/*
 * Pull-to-refresh listener for the gift list: pulling down reloads from the start through
 * refleshAsync, and pulling up fetches more through queryDataAsync. Each runs only while the view
 * reports the REFRESHING state, and both report to the activity's shared loadListener.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DiantaiGiftListActivity activity;

    GiftListRefreshListener(DiantaiGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        //从顶部加载
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING))
            activity.adapter.refleshAsync(activity.loadListener);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //从底部加载
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING))
            activity.adapter.queryDataAsync(activity.loadListener);
    }
}
