/*
 * Click handler for the refresh control that, like the back and close handlers, ends the screen
 * through finishOnRefreshChat.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatRefreshListener implements View.OnClickListener {
    final EvaluatePhoneActivity activity;

    ChatRefreshListener(EvaluatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOnRefreshChat();
    }
}
