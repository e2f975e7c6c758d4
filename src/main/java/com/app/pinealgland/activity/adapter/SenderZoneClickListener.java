/*
 * Opens NewZoneActivity for the sender of the tapped received message, passing the sender's id as
 * the "uid" extra.
 */
package com.app.pinealgland.activity.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.easemob.chat.EMMessage;

/**
 * A tap on the other side's avatar opens their zone, except in the system conversations "10000"
 * and "80000" and when talking through an assistant.
 */
class SenderZoneClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final boolean isReceive;
    final int position;

    SenderZoneClickListener(ChatMessageAdapter chatMessageAdapter, boolean isReceive, int position) {
        adapter = chatMessageAdapter;
        this.isReceive = isReceive;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps on own messages are ignored, as are taps in the two fixed conversation ids and
        // whenever getMainUid returns a non-empty value.
        if (!isReceive || "10000".equals(adapter.conversationId) || "80000".equals(adapter.conversationId)
                || !TextUtils.isEmpty(adapter.chatActivity.getMainUid())) {
            return;
        }
        // The message is looked up by position at tap time, so it is whatever item the adapter
        // holds there then.
        EMMessage message = adapter.getItem(position);
        Intent intent = new Intent(adapter.chatActivity, NewZoneActivity.class);
        intent.putExtra("uid", message.getFrom());
        adapter.chatActivity.startActivity(intent);
    }
}
