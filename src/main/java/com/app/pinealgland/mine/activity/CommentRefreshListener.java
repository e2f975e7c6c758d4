/*
 * Connects pull gestures on CommentActivity's list to its paged adapter: pulling down calls
 * refleshAsync and pulling up calls queryDataAsync, both reporting to the activity's loadCallback.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CommentActivity activity;

    CommentRefreshListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The request starts only while the view is in the REFRESHING state; in any other state
        // the gesture callback does nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.refleshAsync(activity.loadCallback);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.queryDataAsync(activity.loadCallback);
        }
    }
}
