/*
 * Page-load listener for the topic list that stops the pull-to-refresh indicator and dismisses the
 * progress dialog after every load, successful or failed, ignoring the count and the message.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;

class TopicRefreshCallback implements PageLoadListener {
    final TopicDetailFragement fragment;

    TopicRefreshCallback(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
    }

    @Override
    public void onLoaded(int i) {
        this.fragment.listView.onRefreshComplete();
        this.fragment.dismissProgressDialog();
    }

    @Override
    public void onFailed(String str) {
        this.fragment.listView.onRefreshComplete();
        this.fragment.dismissProgressDialog();
    }
}
