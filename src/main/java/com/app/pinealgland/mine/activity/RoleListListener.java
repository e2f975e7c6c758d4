/*
 * Tidies the role list after a page load. Both outcomes end the pull-to-refresh and hide the
 * loading bar, and a failure also toasts the message. The page number is not used.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class RoleListListener implements PagedListAdapter.PageLoadListener {

    final RoleActivity activity;

    RoleListListener(RoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int page) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        activity.listView.onRefreshComplete();
        activity.showToast(msg, false);
        activity.loadingBar.setVisibility(View.GONE);
    }

}
