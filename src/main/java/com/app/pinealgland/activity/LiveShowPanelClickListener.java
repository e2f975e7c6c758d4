/*
 * Expands the chat panel by showing the input, messages and open icon and hiding the close icon.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;

class LiveShowPanelClickListener implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveShowPanelClickListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chatOpenIcon.setVisibility(View.VISIBLE);
        activity.messageInput.setVisibility(View.VISIBLE);
        activity.msgLayout.setVisibility(View.VISIBLE);
        activity.chatCloseIcon.setVisibility(View.GONE);
        // The send button appears only if text is already typed; with an empty input it keeps its
        // current visibility.
        if (activity.messageInput.getText().length() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
        }

        // For liveType 2 the activity subscribes to new-message events only while the panel is
        // open, and LiveHidePanelClickListener unregisters it.
        if (ZhiboLiveActivity.liveType == 2) {
            EMChatManager.getInstance().registerEventListener(activity, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        }

    }
}
