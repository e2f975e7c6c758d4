/*
 * Click listener that opens the chat screen from BuyPopularActivity with the fixed arguments
 * "80000" and "chat". The clicked view is not used.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.logic.ActivityIntentHelper;

class ChatOpenClickListener implements View.OnClickListener {
    final BuyPopularActivity activity;

    ChatOpenClickListener(BuyPopularActivity buyPopularActivity) {
        this.activity = buyPopularActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ActivityIntentHelper.toChatActivity(this.activity, "80000", "chat");
    }
}
