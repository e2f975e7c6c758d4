/*
 * Page-load listener for the hot list that ends the pull-to-refresh state and removes the loading
 * bar after every load attempt, successful or failed.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

class HotFragmentAdapterCallback implements PageLoadListener {
    final HotFragment hotFragment;

    HotFragmentAdapterCallback(HotFragment fragment) {
        this.hotFragment = fragment;
    }

    @Override
    public void onLoaded(int page) {
        this.hotFragment.listView.onRefreshComplete();
        // GONE, so the bar no longer takes layout space; neither the page number nor the error
        // text is used.
        this.hotFragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String error) {
        this.hotFragment.listView.onRefreshComplete();
        this.hotFragment.loadingBar.setVisibility(View.GONE);
    }
}
