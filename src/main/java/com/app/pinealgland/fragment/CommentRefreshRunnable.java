/*
 * Runnable that first shows the refresh indicator and then starts an asynchronous reload of
 * comments from the first page.
 */
package com.app.pinealgland.fragment;

class CommentRefreshRunnable implements Runnable {
    final SpecialCommentFragment fragment;

    CommentRefreshRunnable(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void run() {
        this.fragment.refreshListView.setRefreshing();
        this.fragment.commentAdapter.refleshAsync(this.fragment.itemListener);
    }
}
