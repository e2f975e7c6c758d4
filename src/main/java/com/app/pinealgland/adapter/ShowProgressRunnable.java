/*
 * Posted to the UI thread on each image upload progress event; it writes the value as a percentage
 * into the row's loading text, e.g. 42 becomes "42%".
 */
package com.app.pinealgland.adapter;

class ShowProgressRunnable implements Runnable {
    final MessageSendCallback callback;
    final int progress;

    ShowProgressRunnable(MessageSendCallback messageSendCallback, int i) {
        callback = messageSendCallback;
        progress = i;
    }

    @Override
    public void run() {
        callback.holder.otherPicLoadingText.setText(progress + "%");
    }
}
