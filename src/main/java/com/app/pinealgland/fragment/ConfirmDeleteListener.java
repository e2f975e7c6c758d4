/*
 * Positive button of the comment delete dialog; it starts the delete request through the adapter
 * with the comment's id.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

import com.app.pinealgland.entity.CommentItem;

/**
 * "确定" of the delete dialog: asks the server to delete the comment.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;
    final CommentItem item;

    ConfirmDeleteListener(TopicDetailFragement.TopicCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.deleteComment(item.getComment().getId());
        // The dialog closes right after the request is sent, without waiting for the server's
        // answer.
        dialog.dismiss();
    }
}
