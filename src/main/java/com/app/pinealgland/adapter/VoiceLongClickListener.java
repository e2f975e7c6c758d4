/*
 * On a long press of a voice message, opens the ContextMenu activity for that row. It passes the
 * position and the VOICE type ordinal and uses request code 3, so the chat activity's
 * onActivityResult receives the choice.
 */
package com.app.pinealgland.adapter;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.im.ContextMenu;
import com.easemob.chat.EMMessage;

class VoiceLongClickListener implements View.OnLongClickListener {
    final NewMessageAdapter adapter;
    final int position;

    VoiceLongClickListener(NewMessageAdapter newMessageAdapter, int i) {
        adapter = newMessageAdapter;
        position = i;
    }

    @Override
    public boolean onLongClick(View arg0) {
        Intent intent = new Intent(adapter.chatActivity, ContextMenu.class);
        intent.putExtra("position", position);
        intent.putExtra("type", EMMessage.Type.VOICE.ordinal());
        adapter.chatActivity.startActivityForResult(intent, 3);
        // Consumes the long press so no click follows it.
        return true;
    }
}
