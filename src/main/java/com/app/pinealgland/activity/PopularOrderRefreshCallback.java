/*
 * Restores the popular order screen after a page load. onFailed and onLoaded both end the pull
 * refresh, enable the four filter radios and hide the loading bar, so filtering works again. Only
 * a failure also shows a toast.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.text.TextUtils;

import com.app.pinealgland.adapter.PagedListAdapter;

class PopularOrderRefreshCallback implements PagedListAdapter.PageLoadListener {
    PopularOrderRefreshCallback(PopularOrderListActivity activity) {
        this.activity = activity;
    }

    final PopularOrderListActivity activity;

    @Override
    public void onFailed(String message) {
        // All four filter radios are re-enabled and the loading bar is hidden on
        // both paths.
        this.activity.allRadio.setEnabled(true);
        this.activity.finishRadio.setEnabled(true);
        this.activity.waitRadio.setEnabled(true);
        this.activity.startRadio.setEnabled(true);
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.listView.onRefreshComplete();
        // A null or empty message skips the toast, so such a failure only restores the UI.
        if (!TextUtils.isEmpty(message)) {
            this.activity.showToast(message, false);
        }
    }

    @Override
    public void onLoaded(int count) {
        // count is not read, so the UI is restored the same way for any page size, including zero.
        this.activity.listView.onRefreshComplete();
        this.activity.allRadio.setEnabled(true);
        this.activity.finishRadio.setEnabled(true);
        this.activity.waitRadio.setEnabled(true);
        this.activity.startRadio.setEnabled(true);
        this.activity.loadingBar.setVisibility(View.GONE);
    }
}
