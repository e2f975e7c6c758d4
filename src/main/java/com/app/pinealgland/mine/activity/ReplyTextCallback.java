/*
 * Applies a reply written on ConsultantReplyActivity to the row stored last by ReplyClickListener.
 * It shows the static reply text view with the content and hides the static reply button. The
 * stored click listener is not read.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class ReplyTextCallback implements ConsultantReplyActivity.ReplyListener {
    final ReplyClickListener clickListener;

    ReplyTextCallback(ReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onReply(String content) {
        UserReplyActivity.changeReply.setVisibility(View.VISIBLE);
        UserReplyActivity.changeReply.setText(content);
        UserReplyActivity.replyBtn.setVisibility(View.GONE);
    }
}
