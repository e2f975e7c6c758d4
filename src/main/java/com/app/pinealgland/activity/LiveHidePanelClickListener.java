/*
 * Collapses the chat panel by hiding the input, messages, send button and open icon and showing
 * the close icon. It is the reverse of LiveShowPanelClickListener.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;

class LiveHidePanelClickListener implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveHidePanelClickListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chatOpenIcon.setVisibility(View.GONE);
        activity.messageInput.setVisibility(View.GONE);
        activity.msgLayout.setVisibility(View.GONE);
        activity.chatCloseIcon.setVisibility(View.VISIBLE);
        activity.sendButton.setVisibility(View.GONE);
        // For liveType 2 it also unregisters the activity from chat events, which reverses the
        // registration made when the panel opens.
        if (ZhiboLiveActivity.liveType == 2) {
            EMChatManager.getInstance().unregisterEventListener(activity);
        }

    }
}
