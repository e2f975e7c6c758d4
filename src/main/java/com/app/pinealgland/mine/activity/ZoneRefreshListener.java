/*
 * Connects the zone list's pull gestures to its adapter: pulling down calls refleshAsync and
 * pulling up calls queryDataAsync, both only while the view is REFRESHING and both reporting to
 * refreshCallback.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.app.pinealgland.entity.TrendEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ZoneRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final NewZoneActivity activity;

    ZoneRefreshListener(NewZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.refleshAsync(activity.refreshCallback);

            // Right after the reload request, four blank TrendEntity items are appended to the
            // adapter within this same call, whatever the reload later returns.
            activity.adapter.addItem(new TrendEntity());
            activity.adapter.addItem(new TrendEntity());
            activity.adapter.addItem(new TrendEntity());
            activity.adapter.addItem(new TrendEntity());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.queryDataAsync(activity.refreshCallback);
        }
    }
}
