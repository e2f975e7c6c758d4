/*
 * Ends the loading display when a page load of the reply list finishes: the static pull-to-refresh
 * list stops refreshing and the progress bar hides; on failure the error text is also toasted.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class UserReplyLoadCallback implements PagedListAdapter.PageLoadListener {
    final UserReplyActivity activity;

    UserReplyLoadCallback(UserReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int page) {
        UserReplyActivity.listView.onRefreshComplete();
        this.activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String string) {
        this.activity.loadingBar.setVisibility(View.GONE);
        UserReplyActivity.listView.onRefreshComplete();
        this.activity.showToast(string, false);
    }
}
