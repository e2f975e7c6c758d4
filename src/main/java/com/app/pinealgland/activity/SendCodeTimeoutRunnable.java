/*
 * Delayed runnable posting message 0, which cancels the countdown task and restores the get-code
 * button.
 */
package com.app.pinealgland.activity;

class SendCodeTimeoutRunnable implements Runnable {
    final SendCodeCallback parent;

    SendCodeTimeoutRunnable(SendCodeCallback sendCodeCallback) {
        this.parent = sendCodeCallback;
    }

    @Override
    public void run() {
        parent.activity.timerHandler.sendEmptyMessage(0);
    }
}
