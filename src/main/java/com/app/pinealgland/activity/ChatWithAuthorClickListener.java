/*
 * Opens a chat with a comment's author on click, comparing the comment's uid with the signed-in
 * account's uid so that a user's own comment shows a toast instead; the adapter supplies the
 * activity used to start the chat.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentBundle;
import com.app.pinealgland.logic.ActivityIntentHelper;

class ChatWithAuthorClickListener implements View.OnClickListener {
    final NeedDetailActivity.CommentAdapter holder;
    final CommentBundle comment;

    ChatWithAuthorClickListener(NeedDetailActivity.CommentAdapter holder, CommentBundle comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (!comment.getComment().getUid().equals(Account.getInstance().getUid())) {
            ActivityIntentHelper.toChatActivity(holder.activity, comment.getComment().getUid(), "chat");
        } else {
            holder.showToast4("不能和自己倾诉哦~", false);
        }
    }
}
