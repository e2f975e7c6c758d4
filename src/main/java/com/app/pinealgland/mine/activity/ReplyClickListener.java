/*
 * Click handler for a row's reply button in the user-reply list. It stores this row's reply text
 * view and reply button in UserReplyActivity's static fields. It then registers a
 * ReplyTextCallback as ConsultantReplyActivity's static reply listener and opens that screen with
 * the comment's ids and score. When the reply comes back, the callback updates whichever row was
 * stored last.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.CommentEntity2;

class ReplyClickListener implements View.OnClickListener {
            final UserReplyActivity.ReplyAdapter holder;
            final UserReplyActivity.ReplyViewHolder replyHolder;
            final CommentEntity2 replyEntity;

            ReplyClickListener(UserReplyActivity.ReplyAdapter holder, UserReplyActivity.ReplyViewHolder replyHolder, CommentEntity2 replyEntity) {
                this.holder = holder;
                this.replyHolder = replyHolder;
                this.replyEntity = replyEntity;
            }

            @Override
            public void onClick(View v) {
                // The static fields hold one row at a time; a later click on another row redirects
                // the pending update to that row.
                UserReplyActivity.changeReply = replyHolder.consultantReplyText;//获取需要变化的控件
                UserReplyActivity.replyBtn = replyHolder.replyText;
                Intent intent = new Intent(holder.getContext(), ConsultantReplyActivity.class);
                // The listener is registered before startActivity, so it is already in place when
                // the reply screen reports back.
                ConsultantReplyActivity.setReplyListener(new ReplyTextCallback(this));
                intent.putExtra("serve_uid", replyEntity.getServeUid());
                intent.putExtra("score", replyEntity.getScore());
                intent.putExtra("oid", replyEntity.getOid());
                intent.putExtra("reply_id", replyEntity.getOid());
                holder.getContext().startActivity(intent);
            }
        }
