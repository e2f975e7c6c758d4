/*
 * Turns a swipe on the message list into a presenter call that loads older messages, then clears
 * the swipe indicator.
 */
package com.app.pinealgland.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the message list down loads older messages.
 */
class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewMessageFragment fragment;

    MessageRefreshListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadMoreMessage();
        // The spinner is turned off as soon as the load has been started, not when it finishes;
        // without this call the indicator would stay on.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
