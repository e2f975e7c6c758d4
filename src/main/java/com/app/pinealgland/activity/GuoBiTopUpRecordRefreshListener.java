/*
 * Links the record list's pull gestures to its paged adapter: pulling down calls refleshAsync and
 * pulling up calls queryDataAsync, each reporting to the activity's loadListener.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GuoBiTopUpRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GuoBiTopUpRecordActivity activity;

    GuoBiTopUpRecordRefreshListener(GuoBiTopUpRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The adapter is called only while the view reports REFRESHING, so a callback in any other
        // state does nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.recordAdapter.refleshAsync(activity.loadListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.recordAdapter.queryDataAsync(activity.loadListener);
        }
    }
}
