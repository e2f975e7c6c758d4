/*
 * Turns a tap on a list row into a reply target. It stores the row author's name and the comment
 * id on the activity, focuses the comment input and sets its hint to the reply prefix.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.CommentEntity;

class PlayRecordReplyClickListener implements AdapterView.OnItemClickListener {
    private final PlayRecordListActivity activity;

    PlayRecordReplyClickListener(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps are ignored at position 1 and while showDetail is set; every other row is cast to
        // CommentEntity.
        if (position != 1 && !activity.showDetail) {
            CommentEntity entity = (CommentEntity) parent.getItemAtPosition(position);
            activity.replyContent = entity.getUserInfo().getName();
            activity.replyId = entity.getId();
            activity.commentInput.setFocusable(true);
            activity.commentInput.setFocusableInTouchMode(true);
            activity.commentInput.requestFocus();
            activity.commentInput.setHint("回复 " + activity.replyContent + ":");
        }
    }
}
