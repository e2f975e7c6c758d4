/*
 * Ends the pull-to-refresh animation on the static record list when a page load finishes, whether
 * it succeeded or failed. The loaded count is ignored.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class WithdrawRecordLoadListener implements PagedListAdapter.PageLoadListener {
    final WithdrawRecordActivity activity;

    WithdrawRecordLoadListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        WithdrawRecordActivity.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String message) {
        WithdrawRecordActivity.listView.onRefreshComplete();
    }
}
