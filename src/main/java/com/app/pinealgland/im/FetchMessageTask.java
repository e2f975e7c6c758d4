/*
 * Runnable that asks EMChatManager to fetch the task's message again; ImageLoadTask starts it on a
 * new thread when decoding gave nothing.
 */
package com.app.pinealgland.im;

import com.easemob.chat.EMChatManager;

class FetchMessageTask implements Runnable
{
	final ImageLoadTask task;
	
	FetchMessageTask(ImageLoadTask task){this.task = task;}
	
	@Override
	public void run()
	{
		EMChatManager.getInstance().asyncFetchMessage(task.message);
	}
}
