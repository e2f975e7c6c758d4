/*
 * Starts a private chat with a comment's author, unless the author's uid matches the signed-in
 * account's uid, in which case it shows a "you can't message yourself" toast.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class CommentChatClickListener2  implements View.OnClickListener {
  final CommentListAdapter adapter;
  final CommentEntity entity;

  CommentChatClickListener2(CommentListAdapter adapter, CommentEntity paramContact) {
    this.adapter = adapter;
    this.entity = paramContact;
  }

  @Override
  public void onClick(View view) {
    // The account uid is the receiver of equals, so it must be non-null. A null author uid is
    // never equal, so the chat branch runs.
    if (!Account.getInstance().getUid().equals(entity.getUserInfo().getUid())) {
      ActivityIntentHelper.toChatActivity(adapter.initLifecycleHelper(), entity.getUserInfo().getUid(), "chat");
    } else {
      adapter.
        showToast4("不能私信自己哦~", false);
    }
  }
}
