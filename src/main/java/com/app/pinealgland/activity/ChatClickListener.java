/*
 * Click handler that opens a chat with the comment's author, passing what the adapter's
 * initLifecycleHelper returns, the author's uid and the string chat.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

/**
 * Opens a private chat with the comment's author.
 */
class ChatClickListener implements View.OnClickListener {
    final LongStoryCommentActivity.CommentAdapter adapter;
    final CommentEntity comment;

    ChatClickListener(LongStoryCommentActivity.CommentAdapter adapter, CommentEntity comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ActivityIntentHelper.toChatActivity(adapter.initLifecycleHelper(), comment.getUid(), "chat");
    }
}
