/*
 * Page-load listener for the gift list. onFailed runs the same two steps as onLoaded and then
 * toasts the error text it receives, so a failed page still ends the refresh state.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

/**
 * Gift list load handler; both outcomes stop the refresh spinner and call createLoadingDialog.
 */
class DiantaiGiftLoadCallback implements PagedListAdapter.PageLoadListener {
    final DiantaiGiftListActivity activity;

    DiantaiGiftLoadCallback(DiantaiGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int pageNo) {
        activity.listView.onRefreshComplete();
        activity.createLoadingDialog();
    }

    @Override
    public void onFailed(String errorMsg) {
        activity.listView.onRefreshComplete();
        activity.createLoadingDialog();
        activity.showToast(errorMsg, false);
    }
}
