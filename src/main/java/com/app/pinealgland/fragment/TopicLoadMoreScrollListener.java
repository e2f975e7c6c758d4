/*
 * Loads the next topic comment page once the list has reached its end and stopped scrolling.
 * onScroll marks a load as pending, and onScrollStateChanged issues it.
 */
package com.app.pinealgland.fragment;

import android.widget.AbsListView;

class TopicLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final TopicDetailFragement fragment;
    /**
     * This flag is set when the last item is visible and cleared only after a load is issued.
     */
    boolean loadPending = false;
    private int scrollPosition;

    TopicLoadMoreScrollListener(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // State 0 is idle. While hasCommentSection is false, the pending flag stays set and no
        // page is requested.
        if (this.loadPending && i == 0 && this.fragment.hasCommentSection) {
            this.fragment.commentAdapter.queryDataAsync(this.fragment.refreshCallback);
            this.loadPending = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // This is true when the last item is visible. For example, first 10 plus 5 visible equals
        // a total of 15. A total of 0 never counts.
        if (i + i2 == i3 && i3 > 0) {
            this.loadPending = true;
        }
    }
}
