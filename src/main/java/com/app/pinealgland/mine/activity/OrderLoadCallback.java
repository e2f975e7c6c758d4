/*
 * Restores the order screen after each page load: both outcomes re-enable all seven role and
 * status tabs, hide the loading bar and end the pull-to-refresh animation.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class OrderLoadCallback implements PagedListAdapter.PageLoadListener {

    final MyOrderActivity activity;

    OrderLoadCallback(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int len) {
        MyOrderActivity.listView.onRefreshComplete();
        activity.buyerTab.setEnabled(true);
        activity.sellerTab.setEnabled(true);
        activity.allTab.setEnabled(true);
        activity.finishTab.setEnabled(true);
        activity.unfinishedTab.setEnabled(true);
        activity.refundTab.setEnabled(true);
        activity.commentTab.setEnabled(true);
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        activity.buyerTab.setEnabled(true);
        activity.sellerTab.setEnabled(true);
        activity.allTab.setEnabled(true);
        activity.finishTab.setEnabled(true);
        activity.unfinishedTab.setEnabled(true);
        activity.refundTab.setEnabled(true);
        activity.commentTab.setEnabled(true);
        activity.loadingBar.setVisibility(View.GONE);
        MyOrderActivity.listView.onRefreshComplete();
        // Only onFailed shows a toast, and only for a non-empty message, so an error with empty
        // text ends quietly.
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg, false);
        }
    }
}
