/*
 * Page-load listener for CouponActivity: after a load succeeds or fails, it ends the refresh of
 * the static list view and hides the loading bar.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class CouponListListener implements PagedListAdapter.PageLoadListener {
    final CouponActivity activity;

    CouponListListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int loadCount) {
        CouponActivity.couponListView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    /**
     * The reason is ignored, and the cleanup matches onLoaded so the loading bar does not stay
     * visible.
     */
    @Override
    public void onFailed(String reason) {
        CouponActivity.couponListView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }
}
