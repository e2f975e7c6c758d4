/*
 * Page-load listener for Coupon1Activity that stops the refresh state of the static coupon list
 * view and hides the loading bar when a load ends.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class Coupon1ListListener implements PagedListAdapter.PageLoadListener {
    final Coupon1Activity activity;

    Coupon1ListListener(Coupon1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int loadCount) {
        Coupon1Activity.couponListView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Failure does the same cleanup and does not show the reason.
     */
    @Override
    public void onFailed(String reason) {
        Coupon1Activity.couponListView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }
}
