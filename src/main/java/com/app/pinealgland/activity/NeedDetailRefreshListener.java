/*
 * Pages the need detail comments from the pull-to-refresh list: pulling down calls refleshAsync
 * and pulling up calls queryDataAsync, both reporting to the activity's commentItemListener.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NeedDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NeedDetailActivity activity;

    NeedDetailRefreshListener(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Acts only while the view reports REFRESHING; callbacks in any other state do nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.commentAdapter.refleshAsync(activity.commentItemListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.commentAdapter.queryDataAsync(activity.commentItemListener);
        }
    }
}
