/*
 * Dispatches adapter requests by code on its bound thread. Code 0 reloads every conversation
 * message into the adapter array and refreshes the list. Code 1 scrolls to the bottom, code 2
 * scrolls to the position in arg1, and codes 44 and 45 toast report success or the error text in
 * obj.
 */
package com.app.pinealgland.im;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.app.pinealgland.activity.ChatActivity;
import com.easemob.chat.EMMessage;

class MessageHandler extends Handler
{
	final MessageAdapter adapter;
	
	MessageHandler(MessageAdapter adapter)
	{
		// The no-argument Handler constructor binds to the creating thread's Looper, so the list
		// and toast work below runs on whichever thread built this handler.
		super();
		this.adapter = adapter;
	}
	private void refreshMessages()
	{
		adapter.messages = MessageAdapter.conversation.getAllMessages().toArray(new EMMessage[MessageAdapter.conversation.getAllMessages().size()]);
		for (int i = 0; i < adapter.messages.length; i++)
		{
			// getMessage
			EMMessage msg = MessageAdapter.conversation.getMessage(i);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:
				refreshMessages();
			break;
	
			case 1:
				// 刷新页面回到底端
				if (adapter.activity instanceof ChatActivity)
				{
					ListView listView = adapter.activity.getListView();
					// The scroll is skipped for an empty message array.
					if (adapter.messages.length > 0)
						listView.setSelection(listView.getBottom());
				}
			break;
	
			case 2:
				int position = message.arg1;
				if (adapter.activity instanceof ChatActivity)
					adapter.activity.getListView().setSelection(position);
			break;
	
			case 44:
				Toast.makeText(adapter.context, "举报成功！", Toast.LENGTH_SHORT).show();
			break;
			case 45:
				Toast.makeText(adapter.context, (String) message.obj, Toast.LENGTH_SHORT).show();
			break;
			default:
		}
	}
}
