/*
 * Pull-to-refresh listener for the live list: pulling down reloads through refleshAsync and
 * pulling up loads more through queryDataAsync, both reporting to the fragment's adapterListener.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ZhiboFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ZhiboFragment zhiboFragment;

    ZhiboFragmentRefreshListener(ZhiboFragment fragment) {
        this.zhiboFragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Work starts only while the view is in the REFRESHING state; otherwise the callback does
        // nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            // needsRefresh is set in both directions before the adapter request starts.
            this.zhiboFragment.needsRefresh = true;
            this.zhiboFragment.adapter.refleshAsync(this.zhiboFragment.adapterListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.zhiboFragment.needsRefresh = true;
            this.zhiboFragment.adapter.queryDataAsync(this.zhiboFragment.adapterListener);
        }
    }
}
