/*
 * Handles taps on a message avatar by opening the sender's NewZoneActivity page, unless the chat
 * activity handles the tap itself or one of the conditions below blocks it.
 */
package com.app.pinealgland.adapter;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.easemob.chat.EMMessage;

class MessageAvatarClickListener implements View.OnClickListener {
    final NewMessageAdapter adapter;
    final int position;
    final boolean openZone;

    MessageAvatarClickListener(NewMessageAdapter newMessageAdapter, int i, boolean z) {
        adapter = newMessageAdapter;
        position = i;
        openZone = z;
    }

    @Override
    public void onClick(View v) {
        // Goes on only when tryGotoZone returns false and the static talkWithZhuliByMainUid is
        // empty. equals is called on that field, so it must not be null.
        if (!adapter.chatActivity.tryGotoZone() && ChatActivity.talkWithZhuliByMainUid.equals("")) {
            EMMessage item = adapter.getItem(position);
            // No zone page opens for rows built with openZone false, nor in conversations named
            // "10000" or "80000".
            if (openZone && !"10000".equals(adapter.conversationName) && !"80000".equals(adapter.conversationName)) {
                Intent intent = new Intent(adapter.chatActivity, NewZoneActivity.class);
                intent.putExtra("uid", item.getFrom());
                adapter.chatActivity.startActivity(intent);
            }
        }
    }
}
