/*
 * Writes the latest send progress as a percentage, such as 40%, into the row's progress text when
 * showProgress is set.
 */
package com.app.pinealgland.adapter;

class SendProgressUpdateRunnable implements Runnable {
	final SendCallback callback;
	final int progress;

	SendProgressUpdateRunnable(SendCallback sendCallback, int progress2) {
		callback = sendCallback;
		progress = progress2;
	}

	@Override
	public void run() {
		if (callback.showProgress)
			callback.item.selfPicProgressText.setText(progress + "%");
	}

}
