/*
 * Click handler for a chat row that opens a one-to-one chat screen with the user whose id and name
 * were captured when the listener was built.
 */
package com.app.pinealgland.activity.adapter;

import android.view.View;

import com.app.pinealgland.logic.ActivityIntentHelper;

class ChatItemClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String userId;
    final String userName;

    ChatItemClickListener(ChatMessageAdapter chatMessageAdapter, String userId, String userName) {
        adapter = chatMessageAdapter;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onClick(View view) {
        // The adapter's activity is the starting context, and the fixed "chat" string is passed as
        // the last argument.
        ActivityIntentHelper.toChatActivity(adapter.chatActivity,
                userId, userName,"chat");
    }
}
