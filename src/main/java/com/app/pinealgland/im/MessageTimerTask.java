/*
 * TimerTask that, on each run, posts a UiUpdateTask built from itself onto the activity's UI
 * thread. This carries the holder, message and timer along. Timer callbacks run on the timer's own
 * thread, so view work is moved to the UI thread.
 */
package com.app.pinealgland.im;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class MessageTimerTask extends TimerTask
{
	final MessageAdapter adapter;
	final Timer timer;
	final EMMessage message;
	final MessageAdapter.MessageHolder holder;
	
	MessageTimerTask(MessageAdapter adapter , MessageAdapter.MessageHolder holder , EMMessage message , Timer timer)
	{
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}
	@Override
	public void run()
	{
		adapter.activity.runOnUiThread(new UiUpdateTask(this));
	}
}
