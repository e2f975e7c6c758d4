/*
 * Routes pull gestures on the comment list to the adapter. Pulling down reloads from the first
 * page, and pulling up fetches the next page. Both report to the fragment's item listener.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SpecialCommentFragment fragment;

    CommentPullListener(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A load starts only while the view is in REFRESHING state; in any other state the
        // callback does nothing.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.fragment.commentAdapter.refleshAsync(this.fragment.itemListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.fragment.commentAdapter.queryDataAsync(this.fragment.itemListener);
        }
    }
}
