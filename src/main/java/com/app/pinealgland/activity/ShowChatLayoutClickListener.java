/*
 * Opens the chat area by showing chatOpenIcon, messageInput, msgLayout and the send button.
 * chatCloseIcon is made INVISIBLE, so it keeps its space in the layout.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ShowChatLayoutClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ShowChatLayoutClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chatOpenIcon.setVisibility(View.VISIBLE);
        activity.messageInput.setVisibility(View.VISIBLE);
        activity.msgLayout.setVisibility(View.VISIBLE);
        activity.chatCloseIcon.setVisibility(View.INVISIBLE);
        activity.sendButton.setVisibility(View.VISIBLE);
    }
}
