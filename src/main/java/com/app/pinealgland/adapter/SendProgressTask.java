/*
 * A TimerTask that, on each run, hands a SendProgressRunnable to the UI thread. It holds the timer
 * so that the runnable can cancel it once the send finishes.
 */
package com.app.pinealgland.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class SendProgressTask extends TimerTask {
	final Timer timer;
	final NewMessageAdapter.ViewHolder item;
	final EMMessage message;
	final NewMessageAdapter adapter;

	SendProgressTask(NewMessageAdapter adapter,NewMessageAdapter.ViewHolder holder,
			EMMessage message, Timer timer) {
		this.adapter = adapter;
		this.item = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		adapter.chatActivity.runOnUiThread(new SendProgressRunnable(this));
	}
}
