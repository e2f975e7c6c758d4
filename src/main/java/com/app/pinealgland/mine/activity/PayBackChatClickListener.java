/*
 * Click handler that opens a chat from PayBackActivity via ActivityIntentHelper, always with the
 * fixed id "80000" and the "chat" tag.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.logic.ActivityIntentHelper;

class PayBackChatClickListener implements android.view.View.OnClickListener {
    final PayBackActivity activity;

    PayBackChatClickListener(PayBackActivity paybackactivity) {
        activity = paybackactivity;
    }

    public void onClick(View view) {
        ActivityIntentHelper.toChatActivity(activity, "80000", "chat");
    }
}
