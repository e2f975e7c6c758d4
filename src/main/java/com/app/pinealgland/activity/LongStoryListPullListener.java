/*
 * Handles pulls on the long story list and acts only once the view is REFRESHING. Pulling down
 * calls createLoadingDialog; pulling up has the adapter load the next page and report to
 * refreshCallback.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LongStoryListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LongStoryListActivity activity;

    LongStoryListPullListener(LongStoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The state check skips callbacks that arrive in any other state.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.createLoadingDialog();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.queryDataAsync(activity.refreshCallback);
        }
    }
}
