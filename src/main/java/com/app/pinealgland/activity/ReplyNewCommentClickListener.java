/*
 * Resets the comment bar for a fresh comment rather than a reply. replyId becomes "0" and demand a
 * new empty CommentBundle, the input and its hint are cleared back to defaults, and the voice
 * button and release button come back.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.CommentBundle;

class ReplyNewCommentClickListener implements View.OnClickListener {
    final NeedDetailActivity.CommentAdapter holder;

    ReplyNewCommentClickListener(NeedDetailActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.voiceModeButton.setVisibility(View.VISIBLE);
        holder.activity.releaseButton.setEnabled(true);
        holder.activity.replyId = "0";
        holder.activity.demand = new CommentBundle();
        holder.activity.commentInput.setText("");
        holder.activity.commentInput.setHint("请输入评论...");
    }
}
