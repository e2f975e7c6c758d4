/*
 * Pull handlers for the topic comment list. Pulling down sets reloadImage, reloads from the first
 * page and appends a blank CommentItem. Pulling up fetches the next page. Both report to
 * refreshCallback.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.app.pinealgland.entity.CommentItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TopicDetailFragement fragment;

    TopicPullListener(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both handlers act only while the view is in REFRESHING state.
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.fragment.reloadImage = true;
            this.fragment.commentAdapter.refleshAsync(this.fragment.refreshCallback);
            // The blank item is added right after the asynchronous reload is requested, before its
            // results arrive.
            this.fragment.commentAdapter.addItem(new CommentItem());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            this.fragment.commentAdapter.queryDataAsync(this.fragment.refreshCallback);
        }
    }
}
