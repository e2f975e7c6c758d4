/*
 * Maps pull gestures on Coupon1Activity's list to its static paged adapter: pull-down reloads
 * through refleshAsync and pull-up loads more through queryDataAsync, both reporting to the
 * activity's loadListener.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Coupon1RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Coupon1Activity activity;

    Coupon1RefreshListener(Coupon1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests start only while the view is REFRESHING; in any other state the gesture
        // callback does nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            Coupon1Activity.couponAdapter.refleshAsync(activity.loadListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            Coupon1Activity.couponAdapter.queryDataAsync(activity.loadListener);
        }
    }
}
