/*
 * Runs when a voice comment finishes playing. It stops the activity's voice animation, resets the
 * row's voice icon to an idle image chosen from the author's sex field, and sets playingPosition
 * to -1 so that no row counts as playing.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.CommentBundle;

class VoicePlayFinishRunnable implements Runnable {
    final NeedDetailActivity.CommentAdapter holder;
    final CommentBundle comment;
    final NeedDetailActivity.CommentHolder viewHolder;

    VoicePlayFinishRunnable(NeedDetailActivity.CommentAdapter holder, CommentBundle comment, NeedDetailActivity.CommentHolder viewHolder) {
        this.holder = holder;
        this.comment = comment;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        holder.activity.voiceAnimation.stop();
        // A sex value of "0" gets the blue icon; any other value gets the red one.
        if (comment.getComment().getSex().equals("0")) {
            viewHolder.voiceIcon.setImageResource(R.drawable.voice_blue3);
        } else {
            viewHolder.voiceIcon.setImageResource(R.drawable.voice_red_3);
        }
        holder.activity.playingPosition = -1;
    }
}
