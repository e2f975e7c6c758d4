/*
 * Handles a long press on a conversation row by showing a refusal toast for uid "10000" or
 * "80000", and does nothing for other uids.
 */
package com.app.pinealgland.adapter;

import android.view.View;

import com.app.pinealgland.entity.Conversation;

class ConversationLongClickListener implements View.OnLongClickListener {
	final ConversationAdapter adapter;
	final Conversation conversation;
	ConversationLongClickListener(ConversationAdapter conversationAdapter,
			Conversation conversation2) {
		adapter = conversationAdapter;
		conversation = conversation2;
	}
	@Override
	public boolean onLongClick(View v) {
		switch(conversation.getUserInfo().getUid()) {
		case "10000":
			adapter.showToast4("亲不能删除系统通知哦~", false);
			break;
		case "80000":
			adapter.showToast4("亲不能删除客服哦~", false);
			break;
		default:
			
		}
		// Returning true consumes the press, so no click follows it.
		return true;
	}
}
