/*
 * Click handler that leaves the phone evaluation screen through its finishOnRefreshChat method
 * each time the view is tapped.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatBackListener implements View.OnClickListener {
    final EvaluatePhoneActivity activity;

    ChatBackListener(EvaluatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOnRefreshChat();
    }
}
