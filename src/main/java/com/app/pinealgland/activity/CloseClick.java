/*
 * Close button handler that asks the live activity to confirm ending the lesson.
 */
package com.app.pinealgland.activity;

import android.view.View;

class CloseClick implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    CloseClick(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmEndLesson();
    }
}
