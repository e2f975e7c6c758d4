/*
 * Page-load listener for the card list. Whether a page loads or fails, it ends the pull-to-refresh
 * state on the static listView and hides the loading bar, and a failure also toasts the error
 * message.
 */
package com.app.pinealgland.activity;

import android.view.View;

class CardLoadCallback implements com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener {
    final CardActivity activity;

    CardLoadCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int pageNo) {
        CardActivity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String errorMsg) {
        CardActivity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
        activity.showToast(errorMsg, false);
    }
}
