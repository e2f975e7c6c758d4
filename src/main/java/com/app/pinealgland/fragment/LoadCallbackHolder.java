/*
 * Page listener for the bill list. Both results end the pull refresh and dismiss the progress
 * dialog; then success updates the empty view and failure toasts the message.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

/**
 * After a page of bills: ends the refresh and the loading dialog, and shows the empty view while
 * there are no bills.
 */
class LoadCallbackHolder implements PageLoadListener {
    final ZhangdanFragment fragment;

    LoadCallbackHolder(ZhangdanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int count) {
        fragment.listView.onRefreshComplete();
        fragment.dismissProgressDialog();
        // Uses the adapter's total count, not the page count argument, so an empty later page
        // keeps the empty view hidden while earlier bills are listed.
        fragment.emptyView.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String message) {
        fragment.listView.onRefreshComplete();
        fragment.dismissProgressDialog();
        fragment.showToast5(message, false);
    }
}
