/*
 * Shows the reported send progress as a percentage on the row, only when the callback was built
 * with the progress flag on. For example, 60 becomes "60%".
 */
package com.app.pinealgland.activity.adapter;

class SendProgressTask implements Runnable {
    final SendCallback callback;
    final int progress;

    SendProgressTask(SendCallback sendCallback, int i) {
        callback = sendCallback;
        progress = i;
    }

    @Override
    public void run() {
        if (callback.showProgress) {
            callback.holder.selfPicProgressText.setText(new StringBuilder().append(progress).append("%").toString());
        }
    }
}
