/*
 * Maps the pull gestures on MyNeedActivity's list to adapter loads: pulling down reloads from the
 * start, and pulling up fetches the next page. Both pass activity.dataListener to be told when
 * loading ends.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyNeedPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyNeedActivity activity;

    MyNeedPullListener(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Acts only when the view is in the REFRESHING state; in any other state the pull is
        // ignored.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.refleshAsync(activity.dataListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.queryDataAsync(activity.dataListener);
        }
    }
}
