/*
 * On a click, passes the end of the lesson to ZhiboLiveActivity's confirmEndLesson.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RecordFinishClick implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    RecordFinishClick(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmEndLesson();
    }
}
