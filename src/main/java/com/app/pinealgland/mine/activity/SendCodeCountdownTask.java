/*
 * Runs on the Timer thread once a second and sends message 1. CountdownHandler turns each message
 * into one step of the countdown.
 */
package com.app.pinealgland.mine.activity;

import java.util.TimerTask;

class SendCodeCountdownTask extends TimerTask {
    final SendCodeCallback2 sendCodeCallback;

    SendCodeCountdownTask(SendCodeCallback2 sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public void run() {
        this.sendCodeCallback.activity.handler.sendEmptyMessage(1);
    }
}
