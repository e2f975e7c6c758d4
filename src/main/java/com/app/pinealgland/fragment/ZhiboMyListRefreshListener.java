/*
 * Pull-to-refresh listener for the my-list screen: pulling down reloads through refleshAsync and
 * pulling up loads more through queryDataAsync, both reporting to the fragment's adapterListener.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ZhiboMyListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ZhiboMyListFragment zhiboMyListFragment;

    ZhiboMyListRefreshListener(ZhiboMyListFragment fragment) {
        this.zhiboMyListFragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests start only while the view is REFRESHING; unlike the live-list listener, no
        // needsRefresh flag is set.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.zhiboMyListFragment.adapter.refleshAsync(this.zhiboMyListFragment.adapterListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.zhiboMyListFragment.adapter.queryDataAsync(this.zhiboMyListFragment.adapterListener);
        }
    }
}
