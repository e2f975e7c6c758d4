/*
 * Connects the order list's pull gestures to the shared adapter: pulling down calls refleshAsync
 * and pulling up calls queryDataAsync, both reporting to the activity's refreshCallback.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyOrderActivity activity;

    OrderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A load is requested only while the view is in the REFRESHING state, so a callback in any
        // other state starts nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            MyOrderActivity.adapter.refleshAsync(activity.refreshCallback);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            MyOrderActivity.adapter.queryDataAsync(activity.refreshCallback);
        }
    }
}
