/*
 * Connects the pull-to-refresh gestures of the likes list to the activity's adapter; both
 * directions report to the same refreshCallback, so one listener handles both a reload and a
 * further page.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the likes from the start, pull up loads the next page.
 */
class LikeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LikeActivity activity;

    LikeRefreshListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.refleshAsync(activity.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.queryDataAsync(activity.refreshCallback);
    }
}
