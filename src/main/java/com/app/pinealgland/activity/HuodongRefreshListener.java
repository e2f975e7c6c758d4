/*
 * Sends pull gestures on the activity list to its paged adapter: pull-down calls refleshAsync and
 * pull-up calls queryDataAsync, both with the activity's refreshListener.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HuodongRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HuodongActivity activity;

    HuodongRefreshListener(HuodongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both calls run only while the view is in the REFRESHING state; the adapter is not called
        // in any other state.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.refleshAsync(activity.refreshListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.queryDataAsync(activity.refreshListener);
        }
    }
}
