/*
 * Connects pull gestures on the station list to its adapter: a pull-down calls refleshAsync and a
 * pull-up calls queryDataAsync, and both report to refreshCallback.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final Pgae_Station_Activity activity;

    StationRefreshListener(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> base) {
        // Each call runs only in the REFRESHING state, so callbacks in other states start no
        // request.
        if (base.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.stationAdapter.refleshAsync(activity.refreshCallback);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> base) {
        if (base.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.stationAdapter.queryDataAsync(activity.refreshCallback);
        }
    }
}
