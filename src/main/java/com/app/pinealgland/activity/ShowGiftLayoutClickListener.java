/*
 * Collapses the chat controls by setting the input, msgLayout and send button to GONE. It swaps
 * bottomChatOpenButton, made INVISIBLE to keep its space, for bottomChatCloseButton.
 * ShowPanelLayoutClickListener undoes each change.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ShowGiftLayoutClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ShowGiftLayoutClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomChatOpenButton.setVisibility(View.INVISIBLE);
        activity.messageInput.setVisibility(View.GONE);
        activity.msgLayout.setVisibility(View.GONE);
        activity.bottomChatCloseButton.setVisibility(View.VISIBLE);
        activity.sendButton.setVisibility(View.GONE);
    }
}
