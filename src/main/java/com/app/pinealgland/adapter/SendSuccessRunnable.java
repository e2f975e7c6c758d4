/*
 * On the UI thread, switches the row to the sent state through the adapter.
 */
package com.app.pinealgland.adapter;

class SendSuccessRunnable implements Runnable {
	final SendCallback callback;

	SendSuccessRunnable(SendCallback sendCallback) {
		callback = sendCallback;
	}

	@Override
	public void run() {
		callback.adapter.showSuccessStatus(callback.item);
	}

}
