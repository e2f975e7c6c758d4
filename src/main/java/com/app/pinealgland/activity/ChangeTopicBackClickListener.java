/*
 * Back button handler that sets result code 111 with no data and finishes, so the caller receives
 * no topic extra.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChangeTopicBackClickListener implements View.OnClickListener {
    final ChangeTopicActivity activity;

    ChangeTopicBackClickListener(ChangeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(111);
        activity.finish();
    }
}
