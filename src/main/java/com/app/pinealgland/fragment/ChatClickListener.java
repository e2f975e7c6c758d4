/*
 * Click handler for a comment row that opens a chat with the comment's author, using the adapter's
 * fragment to reach the current activity.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentItemEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class ChatClickListener implements View.OnClickListener {
    final SpecialCommentFragment.CommentAdapter adapter;
    final CommentItemEntity comment;

    ChatClickListener(SpecialCommentFragment.CommentAdapter commentAdapter, CommentItemEntity commentItemEntity) {
        this.adapter = commentAdapter;
        this.comment = commentItemEntity;
    }

    @Override
    public void onClick(View view) {
        // A tap on the signed-in user's own comment does nothing, so the user never opens a chat
        // with themselves.
        if (!this.comment.getUid().equals(Account.getInstance().getUid())) {
            ActivityIntentHelper.toChatActivity(this.adapter.fragment.getActivity(), this.comment.getUid(), "chat");
        }
    }
}
