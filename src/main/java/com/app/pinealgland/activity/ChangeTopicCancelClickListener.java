/*
 * Cancel handler that, like the back handler, sets result code 111 without an intent and closes
 * the topic picker.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChangeTopicCancelClickListener implements View.OnClickListener {
    final ChangeTopicActivity activity;

    ChangeTopicCancelClickListener(ChangeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(111);
        activity.finish();
    }
}
