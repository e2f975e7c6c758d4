/*
 * Opens the ContextMenu activity for a long-pressed message, passing its position and the TXT type
 * ordinal, with request code 3 so the chat activity's result handler can tell it apart.
 */
package com.app.pinealgland.adapter;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.im.ContextMenu;
import com.app.pinealgland.utils.StatusCodeChecker;
import com.easemob.chat.EMMessage;

class MessageLongClickListener2 implements View.OnLongClickListener {
	final NewMessageAdapter adapter;
	final int position;
	MessageLongClickListener2(NewMessageAdapter newMessageAdapter, int position2) {
		adapter = newMessageAdapter;
		position = position2;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// When isCode80000 is true for the conversation name, the press is consumed and no menu
		// opens.
		if(StatusCodeChecker.isCode80000(adapter.conversationName)) {
			return true;
		}
		Intent intent = new Intent(adapter.chatActivity, ContextMenu.class);
		intent.putExtra("position", position);
		intent.putExtra("type", EMMessage.Type.TXT.ordinal());
		adapter.chatActivity.startActivityForResult(intent, 3);
		return true;
	}
}
