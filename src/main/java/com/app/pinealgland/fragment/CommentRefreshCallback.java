/*
 * Page-load listener that stops the comment list's pull-to-refresh indicator whether the page
 * loaded or failed, ignoring the loaded count and the failure message.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

class CommentRefreshCallback implements PageLoadListener {
    final SpecialCommentFragment fragment;

    CommentRefreshCallback(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onLoaded(int i) {
        this.fragment.refreshListView.onRefreshComplete();
    }

    @Override
    public void onFailed(String str) {
        this.fragment.refreshListView.onRefreshComplete();
    }
}
