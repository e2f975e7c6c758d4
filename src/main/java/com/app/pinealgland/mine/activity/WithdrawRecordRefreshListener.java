/*
 * Maps the record list's pull gestures to the adapter. Pulling down calls refleshAsync and pulling
 * up calls queryDataAsync, and both report to the activity's loadListener.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WithdrawRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WithdrawRecordActivity activity;

    WithdrawRecordRefreshListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Work starts only while the view is in the REFRESHING state; in any other state the
        // callback does nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            WithdrawRecordActivity.adapter.refleshAsync(this.activity.loadListener);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            WithdrawRecordActivity.adapter.queryDataAsync(this.activity.loadListener);
        }

    }
}
