/*
 * Runs on the UI thread after a successful send and marks the row as sent.
 */
package com.app.pinealgland.activity.adapter;

class SendSuccessTask implements Runnable {
    final SendCallback callback;

    SendSuccessTask(SendCallback sendCallback) {
        callback = sendCallback;
    }

    @Override
    public void run() {
        callback.adapter.showSuccessStatus(callback.holder);
    }
}
