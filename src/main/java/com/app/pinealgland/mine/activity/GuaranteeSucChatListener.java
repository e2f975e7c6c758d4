/*
 * Starts the chat screen through ActivityIntentHelper when the view it is set on is clicked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.logic.ActivityIntentHelper;

/**
 * Opens the online customer service chat (the fixed peer id "80000").
 */
class GuaranteeSucChatListener implements View.OnClickListener {
    final GuranteenSucActivity activity;

    GuaranteeSucChatListener(GuranteenSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both the peer id and the "chat" mode string are fixed here, so every click opens the
        // same conversation.
        ActivityIntentHelper.toChatActivity(activity, "80000", "chat");
    }
}
