/*
 * Posted 60 seconds after a code is sent. It sends message 0 so CountdownHandler stops the
 * countdown and restores the button.
 */
package com.app.pinealgland.mine.activity;

class ResendTimeoutRunnable implements Runnable {
    final SendCodeCallback2 sendCodeCallback;

    ResendTimeoutRunnable(SendCodeCallback2 sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public void run() {
        this.sendCodeCallback.activity.handler.sendEmptyMessage(0);
    }
}
