/*
 * Click handler for the close control that ends the phone evaluation screen through the same
 * finishOnRefreshChat method.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatCloseListener implements View.OnClickListener {
    final EvaluatePhoneActivity activity;

    ChatCloseListener(EvaluatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOnRefreshChat();
    }
}
