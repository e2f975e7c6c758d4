/*
 * Links the pull-to-refresh gestures on the popular order list to the adapter. Both gestures
 * report through the activity's shared loadCallback.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PopularOrderPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    PopularOrderPullListener(PopularOrderListActivity activity) {
        this.activity = activity;
    }

    final PopularOrderListActivity activity;

    // refreshes the list from the start
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The request is made only while the view is REFRESHING, so a call in any other state
        // sends nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.activity.adapter.refleshAsync(this.activity.loadCallback);
        }
    }

    // loads the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            // This uses the same loadCallback as pull-down, so both directions end the refresh
            // through one listener.
            this.activity.adapter.queryDataAsync(this.activity.loadCallback);
        }
    }
}
