/*
 * Finishes a PostFragment load either way. On success or failure it completes the topic grid's
 * refresh and hides the loading bar, and it ignores the loaded count and the error message.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class PostRefreshCallback implements PagedListAdapter.PageLoadListener {
    final PostFragment fragment;

    PostRefreshCallback(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLoaded(int count) {
        fragment.topicGrid.onRefreshComplete();
        fragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        fragment.topicGrid.onRefreshComplete();
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
