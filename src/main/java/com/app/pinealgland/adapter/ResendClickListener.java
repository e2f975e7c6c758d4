/*
 * Asks the user to confirm resending a message. It first makes sure the IM login is in place, then
 * opens an AlertDialog activity with a message, a title, a cancel button and the message position.
 */
package com.app.pinealgland.adapter;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.im.AlertDialog;
import com.easemob.chat.EMMessage;

class ResendClickListener implements View.OnClickListener {
	final boolean showDialog;
	final int position;
	final EMMessage message;
	final NewMessageAdapter adapter;
	ResendClickListener(NewMessageAdapter newMessageAdapter, boolean showDialog, int position2, EMMessage message2) {
		adapter = newMessageAdapter;
		this.showDialog = showDialog;
		this.position = position2;
		this.message = message2;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens when showDialog is true.
		if (!showDialog) {
			adapter.ensureImLogin();
			Intent intent = new Intent(adapter.chatActivity, AlertDialog.class);
			intent.putExtra("msg", adapter.chatActivity.getString(R.string.confirm_resend));
			intent.putExtra("title", adapter.chatActivity.getString(R.string.resend));
			intent.putExtra("cancel", true);
			intent.putExtra("position", position);
			// The request code carries the message type so the result handler can tell which kind
			// of message the confirmation was for: TXT 5, VOICE 6, IMAGE 7, LOCATION 8, FILE 10
			// and VIDEO 14. Any other type opens no dialog.
			if (message.getType() == EMMessage.Type.TXT) {
				adapter.chatActivity.startActivityForResult(intent, 5);
			} else if (message.getType() == EMMessage.Type.VOICE) {
				adapter.chatActivity.startActivityForResult(intent, 6);
			} else if (message.getType() == EMMessage.Type.IMAGE) {
				adapter.chatActivity.startActivityForResult(intent, 7);
			} else if (message.getType() == EMMessage.Type.LOCATION) {
				adapter.chatActivity.startActivityForResult(intent, 8);
			} else if (message.getType() == EMMessage.Type.FILE) {
				adapter.chatActivity.startActivityForResult(intent, 10);
			}
			else if (message.getType() == EMMessage.Type.VIDEO) {
				adapter.chatActivity.startActivityForResult(intent, 14);
			}
		}
	}
}
