/*
 * Plays a voice comment on tap, or sends it to payment first. Playback is immediate when the price
 * is set and at most zero, or when the viewer wrote the comment; otherwise checkCommentPay
 * receives the id, author, position, price and voice URL. Taps on comments without a voice URL are
 * ignored.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentBundle;

/**
 * 支付才能查看的监听器
 */
class PayToViewClickListener implements View.OnClickListener {
    final NeedDetailActivity.CommentAdapter holder;
    final CommentBundle comment;
    final int position;

    PayToViewClickListener(NeedDetailActivity.CommentAdapter holder, CommentBundle comment, int position) {
        this.holder = holder;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(comment.getComment().getVoiceUrl())) {
            // An empty price is not treated as free, so only the author plays it directly; e.g. a
            // price of "0" plays for anyone, while "" or "2" goes to checkCommentPay for others. A
            // non-numeric price makes parseDouble throw.
            if ((!TextUtils.isEmpty(comment.getComment().getPrice())
                    && (Double.parseDouble(comment.getComment().getPrice()) <= 0))
                    || comment.getComment().getUid().equals(Account.getInstance().getUid())) {
                holder.activity.playingPosition = position;
                holder.activity.audioPlayService.play(comment.getComment().getVoiceUrl());
                holder.activity.commentAdapter.notifyDataSetChanged();
            } else {
                holder.activity.checkCommentPay(comment.getComment().getId(), comment.getComment().getUid(), position, comment.getComment().getPrice(), comment.getComment().getVoiceUrl());
            }
        }
    }
}
