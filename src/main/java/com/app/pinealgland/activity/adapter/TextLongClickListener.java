/*
 * Long-press handler for a text message that opens the message context menu for the given row,
 * except in the conversation whose id is "80000".
 */
package com.app.pinealgland.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.im.ContextMenu;
import com.easemob.chat.EMMessage;

class TextLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    TextLongClickListener(ChatMessageAdapter chatMessageAdapter, int position) {
        adapter = chatMessageAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // In that conversation the press is still consumed, but no menu opens.
        if (!"80000".equals(adapter.conversationId)) {
            Intent intent = new Intent(adapter.chatActivity, ContextMenu.class);
            intent.putExtra("position", position);
            // The menu receives the row position and the text type's ordinal. Its result returns
            // to the activity under request code 4000.
            intent.putExtra("type", EMMessage.Type.TXT.ordinal());
            adapter.chatActivity.startActivityForResult(intent, 4000);
        }
        return true;
    }
}
