/*
 * Page-load listener for ZhiboFragment's live list. Success and failure both hide the loading bar
 * and end the pull-to-refresh, so the spinner never stays after an attempt. The page number and
 * the error text are ignored.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

/**
 * Stops the spinner and the refresh indicator of the live list whether the page loaded or failed.
 */
class ZhiboAdapterListener implements PageLoadListener {
    final ZhiboFragment fragment;

    ZhiboAdapterListener(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int page) {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String error) {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
    }
}
