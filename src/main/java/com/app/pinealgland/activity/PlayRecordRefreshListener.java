/*
 * A pull-up on the record list loads the next page into playerAdapter through dataCallback; a
 * pull-down does nothing.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlayRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final PlayRecordListActivity activity;

    PlayRecordRefreshListener(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> base) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> base) {
        // The query runs only when the view reports REFRESHING, so a callback in any other state
        // starts no load.
        if (base.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.playerAdapter.queryDataAsync(activity.dataCallback);
        }
    }
}
