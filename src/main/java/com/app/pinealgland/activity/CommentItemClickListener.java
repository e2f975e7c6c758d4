/*
 * Tapping a comment sets the static replyId and an input hint naming its author, then focuses the
 * input.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.CommentEntity;

/**
 * Tapping a comment makes the next comment a reply to it.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final LongStoryCommentActivity activity;

    CommentItemClickListener(LongStoryCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommentEntity comment = (CommentEntity) parent.getAdapter().getItem(position);
        // A null item returns early and leaves the reply target unchanged.
        if (comment == null) {
            return;
        }
        // A static field, so the reply target is shared by every instance of the screen and lasts
        // until it is changed.
        LongStoryCommentActivity.replyId = comment.getId();
        activity.commentInput.setHint("回复" + comment.getUserInfo().getName() + ":");
        activity.commentInput.requestFocus();
    }
}
