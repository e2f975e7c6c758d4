/*
 * Listens on the failed mark of a chat row and puts a failed outgoing message back in line for
 * sending, by changing its status and refreshing the list at its position.
 */
package com.app.pinealgland.activity.adapter;

import android.view.View;

import com.app.pinealgland.activity.NewChatActivity;
import com.easemob.chat.EMMessage;

/**
 * A tap on the failed mark of an outgoing message sends it again: the message goes back to CREATE,
 * and binding it again is what sends it.
 */
class ResendClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final boolean isReceive;
    final int position;

    ResendClickListener(ChatMessageAdapter chatMessageAdapter, boolean isReceive, int position) {
        adapter = chatMessageAdapter;
        this.isReceive = isReceive;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EMMessage message = adapter.getItem(position);
        // Received messages, a missing item and any status other than FAIL are ignored, so a
        // second tap after the status has changed does nothing.
        if (isReceive || message == null || message.status != EMMessage.Status.FAIL) {
            return;
        }
        adapter.ensureImLogin();
        // Stored in a static field of NewChatActivity before the refresh, so it is already set by
        // the time the row is bound again.
        NewChatActivity.resendPos = position;
        message.status = EMMessage.Status.CREATE;
        adapter.refreshSeekTo(position);
    }
}
