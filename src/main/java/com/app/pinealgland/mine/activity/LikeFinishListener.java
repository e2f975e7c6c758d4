/*
 * Closes the likes screen by calling finish on the held activity when the view it is set on is
 * clicked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Back button handler that closes the likes screen.
 */
class LikeFinishListener implements View.OnClickListener {
    final LikeActivity activity;

    LikeFinishListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
