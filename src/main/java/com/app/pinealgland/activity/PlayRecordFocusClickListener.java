/*
 * Makes the comment input focusable, including in touch mode, and requests focus, so a tap moves
 * typing into the comment box.
 */
package com.app.pinealgland.activity;

import android.view.View;

class PlayRecordFocusClickListener implements View.OnClickListener {
    private final PlayRecordListActivity activity;

    PlayRecordFocusClickListener(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentInput.setFocusable(true);
        activity.commentInput.setFocusableInTouchMode(true);
        activity.commentInput.requestFocus();
    }
}
