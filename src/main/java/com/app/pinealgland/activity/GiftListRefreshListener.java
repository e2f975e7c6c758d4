package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftListRefreshListener implements PullToRefreshBase.d<ListView> {
    final DiantaiGiftListActivity activity;

    GiftListRefreshListener(DiantaiGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final PullToRefreshBase<ListView> refreshView) {
        //从顶部加载
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING))
            activity.adapter.refleshAsync(activity.loadListener);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        //从底部加载
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING))
            activity.adapter.queryDataAsync(activity.loadListener);
    }
}
