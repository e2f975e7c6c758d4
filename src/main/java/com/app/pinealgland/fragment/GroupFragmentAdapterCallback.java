/*
 * Page-load listener for the group list: whether a page loads or fails, it shows the fragment's
 * content and ends the pull-to-refresh animation.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

class GroupFragmentAdapterCallback implements PageLoadListener {
    final GroupFragment groupFragment;

    GroupFragmentAdapterCallback(GroupFragment fragment) {
        this.groupFragment = fragment;
    }

    @Override
    public void onLoaded(int page) {
        this.groupFragment.showContent();
        this.groupFragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String error) {
        // Failure is handled like success, so the error text is not shown.
        this.groupFragment.showContent();
        this.groupFragment.listView.onRefreshComplete();
    }
}
