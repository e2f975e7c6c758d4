/*
 * Pull-to-refresh listener for the replies list. Both directions go through the static
 * InteractionFragment.adapter and pass the fragment's refreshCallback, so that one callback
 * receives the result of either kind of load.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the replies from the first page, pull up loads the next page.
 */
class InteractionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final InteractionFragment fragment;

    InteractionRefreshListener(InteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        InteractionFragment.adapter.refleshAsync(fragment.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        InteractionFragment.adapter.queryDataAsync(fragment.refreshCallback);
    }
}
