/*
 * Click handler that opens a chat in "chat" mode with a comment's author through
 * ActivityIntentHelper.toChatActivity. If the author's uid equals the signed-in account's, it only
 * shows a toast on the TopicDetailFragement.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentItem;
import com.app.pinealgland.logic.ActivityIntentHelper;

/**
 * Opens a private chat with the comment's author; the user cannot write to himself.
 */
class SecretClickListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;
    final CommentItem item;

    SecretClickListener(TopicDetailFragement.TopicCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Checks the comment author's uid, whereas ReplyClickListener checks the reply author's.
        if (!item.getComment().getUid().equals(Account.getInstance().getUid())) {
            ActivityIntentHelper.toChatActivity(adapter.fragment.getActivity(), item.getComment().getUid(), "chat");
        } else {
            adapter.fragment.showToast5("不能私信自己哦~", false);
        }
    }
}
