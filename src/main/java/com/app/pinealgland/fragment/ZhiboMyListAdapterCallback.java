/*
 * Page-load listener for the my-list screen: after any load, successful or failed, it hides the
 * loading bar and ends the pull-to-refresh state.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

class ZhiboMyListAdapterCallback implements PageLoadListener {
    final ZhiboMyListFragment zhiboMyListFragment;

    ZhiboMyListAdapterCallback(ZhiboMyListFragment fragment) {
        this.zhiboMyListFragment = fragment;
    }

    @Override
    public void onLoaded(int page) {
        // INVISIBLE rather than GONE keeps the bar's layout space; the page number and error text
        // are unused.
        this.zhiboMyListFragment.loadingBar.setVisibility(View.INVISIBLE);
        this.zhiboMyListFragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String error) {
        this.zhiboMyListFragment.loadingBar.setVisibility(View.INVISIBLE);
        this.zhiboMyListFragment.listView.onRefreshComplete();
    }
}
