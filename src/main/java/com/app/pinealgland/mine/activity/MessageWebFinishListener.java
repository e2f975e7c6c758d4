/*
 * Closes the message page by calling finish on the held activity when the view it is set on is
 * clicked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Back button handler that closes the message page.
 */
class MessageWebFinishListener implements View.OnClickListener {
    final MessageWebActivity activity;

    MessageWebFinishListener(MessageWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
