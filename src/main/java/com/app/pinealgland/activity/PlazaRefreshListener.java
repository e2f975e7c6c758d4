/*
 * Plaza version of the comment refresh wiring: pulling down calls refleshAsync and pulling up
 * calls queryDataAsync on the activity's adapter, each with itemListener and only while the view
 * reports REFRESHING.
 */
package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlazaRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NeedPlazaActivity activity;

    PlazaRefreshListener(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.refleshAsync(activity.itemListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.adapter.queryDataAsync(activity.itemListener);
        }
    }
}
