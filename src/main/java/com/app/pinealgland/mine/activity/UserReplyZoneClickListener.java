/*
 * Opens NewZoneActivity for the comment's author when a reply row element is clicked, passing the
 * author's uid as the "uid" extra.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity2;

class UserReplyZoneClickListener implements View.OnClickListener {
    final UserReplyActivity.ReplyAdapter adapter;
    final CommentEntity2 entity;

    UserReplyZoneClickListener(UserReplyActivity.ReplyAdapter replyAdapter, CommentEntity2 commentEntity2) {
        this.adapter = replyAdapter;
        this.entity = commentEntity2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), NewZoneActivity.class);
        intent.putExtra("uid", this.entity.getUid());
        // The screen opens only when the reply list's static uid matches the logged-in account;
        // otherwise the prepared intent is dropped and the click does nothing.
        if (UserReplyActivity.uid.equals(Account.getInstance().getUid())) {
            this.adapter.getContext().startActivity(intent);
        }
    }
}
