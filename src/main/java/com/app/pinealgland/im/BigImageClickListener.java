/*
 * Opens the full-size image viewer when a thumbnail set up by ImageLoadTask is tapped, reading the
 * paths and the message from that task. The intent carries a local file URI when the file exists
 * and the remote path otherwise. A received message that is not yet acked is marked read before
 * the viewer starts.
 */
package com.app.pinealgland.im;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.io.File;

class BigImageClickListener implements View.OnClickListener
{
	final ImageLoadTask task;
	
	BigImageClickListener(ImageLoadTask task){this.task = task;}
	
	@Override
	public void onClick(View v)
	{
		if (task.imagePath != null)
		{
			Intent intent = new Intent(task.activity, ShowBigImage.class);

			File file = new File(task.localPath);
			if (file.exists()) 
				intent.putExtra("uri", Uri.fromFile(file));
			else 
				intent.putExtra("remotepath", task.remotePath);
			if (task.message.getChatType() != EMMessage.ChatType.Chat) 
			{
			}
			if ( (task.message != null) && (task.message.direct == EMMessage.Direct.RECEIVE) && !task.message.isAcked) 
			{
				// isAcked is set before the ack call and stays true even if the call throws, so
				// later taps never send the ack again.
				task.message.isAcked = true;
				try
				{
					EMChatManager.getInstance().ackMessageRead(task.message.getFrom(), task.message.getMsgId());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			task.activity.startActivity(intent);
		}			
	}
}
