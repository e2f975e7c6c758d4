/*
 * Connects pull gestures on the reply list to its adapter: pulling down calls refleshAsync and
 * pulling up calls queryDataAsync, both reporting back to the activity's itemListener.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserReplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UserReplyActivity activity;

    UserReplyRefreshListener(UserReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Work starts only while the widget is in the REFRESHING state, so a callback in any other
        // state is ignored.
        if (pullToRefreshBase.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.activity.adapter.refleshAsync(this.activity.itemListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (pullToRefreshBase.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.activity.adapter.queryDataAsync(this.activity.itemListener);
        }
    }
}
