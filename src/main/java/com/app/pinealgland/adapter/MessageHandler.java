/*
 * Handles messages for the chat adapter on the handler's thread. Code 40 reloads the message array
 * from the IM conversation and refreshes the list, 41 calls setSelection with the list view's
 * getBottom() value when messages exist, 42 selects the position in arg1, and 43 and 44 show
 * toasts.
 */
package com.app.pinealgland.adapter;

import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.utils.ToastUtils;
import com.easemob.chat.EMMessage;

class MessageHandler extends Handler {
	final NewMessageAdapter adapter;
	MessageHandler(NewMessageAdapter newMessageAdapter) {
		adapter = newMessageAdapter;
	}
	
	private void refreshMessages() {
		// The array is a snapshot, refreshed only when message 40 arrives.
		adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
		for (int i = 0; i < adapter.messages.length; i++) {
            adapter.conversation.getMessage(i);
        }
		adapter.notifyDataSetChanged();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 40:
			refreshMessages();
			break;
		case 41:
			if (adapter.messages.length > 0) {
				adapter.chatActivity.getListView().setSelection(adapter.chatActivity.getListView().getBottom());
			}
			break;
		case 42:
			int arg1 = message.arg1;
			adapter.chatActivity.getListView().setSelection(arg1);
			break;
		case 43:
			ToastUtils.showShortToast(adapter.chatActivity, "举报成功!");
			break;
		case 44:
			// obj must be a String, or the cast fails.
			String m = (String) message.obj;
			ToastUtils.showShortToast(adapter.chatActivity, m);
			break;
		}
	}
}
