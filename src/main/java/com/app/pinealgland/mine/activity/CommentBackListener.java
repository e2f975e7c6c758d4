/*
 * Click listener that finishes CommentActivity, returning to the previous screen in the back
 * stack.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentBackListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
