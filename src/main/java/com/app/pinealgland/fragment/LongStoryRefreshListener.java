/*
 * Sends both pull gestures of the praised-story list to the fragment's adapter. Both directions
 * report back through the same fragment.refreshCallback, so that one callback handles the result
 * of either gesture.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the praised stories from the first page, pull up loads the next page.
 */
class LongStoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LongStoryFragment fragment;

    LongStoryRefreshListener(LongStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // refleshAsync starts over from the first page. Its result goes to the same callback as
        // the pull-up path.
        fragment.adapter.refleshAsync(fragment.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // queryDataAsync asks the adapter for the page after the ones it already holds.
        fragment.adapter.queryDataAsync(fragment.refreshCallback);
    }
}
