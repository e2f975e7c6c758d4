/*
 * Page load listener for MyNeedActivity that stops the pull-to-refresh indicator and hides the
 * loading bar when a page loads or fails.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class MyNeedListListener implements PagedListAdapter.PageLoadListener {
    final MyNeedActivity activity;

    MyNeedListListener(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int pos) {
        // Both outcomes do the same cleanup, so the list never stays in its refreshing state.
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String errMsg) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }
}
