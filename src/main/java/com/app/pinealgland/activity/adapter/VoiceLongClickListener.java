/*
 * Long-press handler for a voice message that opens the message context menu with the row position
 * and the voice type's ordinal, in every conversation.
 */
package com.app.pinealgland.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.im.ContextMenu;
import com.easemob.chat.EMMessage;

class VoiceLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    VoiceLongClickListener(ChatMessageAdapter chatMessageAdapter, int position) {
        adapter = chatMessageAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent(adapter.chatActivity, ContextMenu.class);
        intent.putExtra("position", position);
        intent.putExtra("type", EMMessage.Type.VOICE.ordinal());
        adapter.chatActivity.startActivityForResult(intent, 4000);
        // Returning true means the press does not also count as a click.
        return true;
    }
}
