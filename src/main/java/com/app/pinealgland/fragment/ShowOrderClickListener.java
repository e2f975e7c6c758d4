/*
 * Click handler for the show-order card that runs a new ShowOrderButtonListener on the same
 * adapter, so the card and the button share one user-type branch.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * The show-order card of the topic's header leads where its button does.
 */
class ShowOrderClickListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    ShowOrderClickListener(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new ShowOrderButtonListener(adapter).onClick(v);
    }
}
