/*
 * Closes LongStoryCommentActivity on any click of the view it is set on, by calling finish on the
 * held activity.
 */
package com.app.pinealgland.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final LongStoryCommentActivity activity;

    FinishClickListener2(LongStoryCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
