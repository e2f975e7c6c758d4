/*
 * Page load listener for the refund list that only shows the failure message as a toast. A
 * successful load of any count does nothing.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class RefundToastCallback implements PagedListAdapter.PageLoadListener {
    RefundToastCallback(RefundActivity activity) {
        this.activity = activity;
    }

    final RefundActivity activity;

    @Override
    public void onFailed(String message) {
        this.activity.showToast(message, false);
    }

    @Override
    public void onLoaded(int count) {
    }
}
