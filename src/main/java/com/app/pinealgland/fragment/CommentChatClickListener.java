/*
 * When a comment's secretImage is tapped, opens a private chat with that comment's author, using
 * the adapter's context. If the author is the signed-in account, it shows a toast instead.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class CommentChatClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentEntity entity;

    CommentChatClickListener(CommentAdapter adapter, CommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The account's uid is the receiver of equals, so it must be non-null; a null author uid
        // just counts as a different user.
        if (!Account.getInstance().getUid().equals(entity.getUserInfo().getUid())) {
            ActivityIntentHelper.toChatActivity(adapter.initLifecycleHelper(), entity.getUserInfo().getUid(), "chat");
        } else {
            adapter.showToast4("不能私信自己哦~", false);
        }
    }
}
