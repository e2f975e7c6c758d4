/*
 * Runnable posted by ResendCodeClickListener that, when run, sends an empty message with what
 * value 3 to the activity's handler.
 */
package com.app.pinealgland.mine.activity;

class ResendEnableTask implements Runnable {
    final ResendCodeClickListener listener;

    ResendEnableTask(ResendCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.handler.sendEmptyMessage(3);
    }
}
