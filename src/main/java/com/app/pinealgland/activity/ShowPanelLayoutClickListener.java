/*
 * Reverses ShowGiftLayoutClickListener by making bottomChatOpenButton, messageInput, msgLayout and
 * the send button visible, and bottomChatCloseButton INVISIBLE. It mirrors
 * ShowChatLayoutClickListener but works on the bottom buttons.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ShowPanelLayoutClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ShowPanelLayoutClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomChatOpenButton.setVisibility(View.VISIBLE);
        activity.messageInput.setVisibility(View.VISIBLE);
        activity.msgLayout.setVisibility(View.VISIBLE);
        activity.bottomChatCloseButton.setVisibility(View.INVISIBLE);
        activity.sendButton.setVisibility(View.VISIBLE);
    }
}
