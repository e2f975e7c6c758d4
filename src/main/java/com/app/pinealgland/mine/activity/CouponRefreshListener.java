/*
 * Connects the pull-down gesture on CouponActivity's list to refleshAsync on the static adapter,
 * reporting to the activity's refreshListener.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CouponActivity activity;

    CouponRefreshListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reload starts only while the view is in the REFRESHING state.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            CouponActivity.couponAdapter.refleshAsync(activity.refreshListener);
        }
    }

    /**
     * Pull-up has no action, so this listener gives the list no load-more behaviour.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
