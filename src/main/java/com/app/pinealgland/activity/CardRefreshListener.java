/*
 * Pull-to-refresh hooks for the card list. Pulling down reloads from the start through
 * refleshAsync, pulling up fetches more through queryDataAsync, and both report to the activity's
 * loadListener.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CardRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CardActivity activity;

    CardRefreshListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Acts only when the view reports the REFRESHING state.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            CardActivity.adapter.refleshAsync(activity.loadListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            CardActivity.adapter.queryDataAsync(activity.loadListener);
        }
    }
}
