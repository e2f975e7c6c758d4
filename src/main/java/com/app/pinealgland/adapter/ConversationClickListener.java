/*
 * Routes a tap on a conversation row. System-type conversations do nothing, uid "10000" opens the
 * system chat screen, and any other uid opens the regular chat, each through the adapter, which
 * also hides the holder's unread badge.
 */
package com.app.pinealgland.adapter;

import android.view.View;

import com.app.pinealgland.entity.Conversation;

class ConversationClickListener implements View.OnClickListener {
	final ConversationAdapter adapter;
	final Conversation conversation;
	final ConversationViewHolder holder;
	ConversationClickListener(ConversationAdapter conversationAdapter,
			Conversation conversation2, ConversationViewHolder holder2) {
		adapter = conversationAdapter;
		conversation = conversation2;
		holder = holder2;
	}
	@Override
	public void onClick(View v) {
		if (adapter.isSystemType(conversation))
			return;
		if("10000".equals(conversation.getUserInfo().getUid())) {
			adapter.openSysChat(conversation, holder);
		} else {
			adapter.openChatActivity(conversation, holder);
		}
	}
}
