/*
 * Maps the two pull gestures on the topic activity's list to its role adapter: pulling down
 * reloads through refleshAsync and pulling up loads more through queryDataAsync, both reporting to
 * the activity's refreshCallback.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewAddTopicActivity activity;

    TopicRefreshListener(NewAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Work starts only while the view is in the REFRESHING state, so a call in any other state
        // does nothing.
        if(refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.activity.roleAdapter.refleshAsync(this.activity.refreshCallback);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.activity.roleAdapter.queryDataAsync(this.activity.refreshCallback);
        }

    }
}
