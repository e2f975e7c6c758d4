/*
 * Opens the chat screen for one user on click, passing the adapter's chatActivity as context, the
 * stored username and the mode string "chat".
 */
package com.app.pinealgland.adapter;

import android.view.View;

import com.app.pinealgland.logic.ActivityIntentHelper;

class ChatClickListener implements View.OnClickListener {
	final NewMessageAdapter adapter;
	final String username;
	ChatClickListener(NewMessageAdapter newMessageAdapter, String username2) {
		adapter = newMessageAdapter;
		username = username2;
	}
	
	@Override
	public void onClick(View v) {
		ActivityIntentHelper.toChatActivity(adapter.chatActivity, username, "chat");
	}
}
