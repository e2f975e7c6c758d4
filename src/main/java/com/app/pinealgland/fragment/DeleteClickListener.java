/*
 * Click handler on the delete control of a comment row; it only hands the row's comment to the
 * adapter's confirmDelete, so the asking and the request itself stay in the adapter.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.CommentItem;

/**
 * Asks before deleting the user's own comment.
 */
class DeleteClickListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;
    final CommentItem item;

    DeleteClickListener(TopicDetailFragement.TopicCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDelete(item);
    }
}
