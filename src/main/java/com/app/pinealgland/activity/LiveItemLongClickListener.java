/*
 * A long press on a chat message asks whether to block its sender, passing the message's username
 * and uid to confirmBlockUser.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.ChatMessage;

class LiveItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ZhiboLiveActivity activity;

    LiveItemLongClickListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChatMessage message = (ChatMessage) parent.getAdapter().getItem(position);
        activity.confirmBlockUser(message.getUsername(), message.getUid());
        // Returning false marks the long press as not consumed, so a normal click may also follow.
        return false;
    }
}
