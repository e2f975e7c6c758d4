/*
 * Timer task that runs off the main thread and only posts tick message 1 to the activity's
 * handler, which then updates the views on the main thread.
 */
package com.app.pinealgland.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final SendCodeCallback parent;

    CountdownTask(SendCodeCallback sendCodeCallback) {
        this.parent = sendCodeCallback;
    }

    @Override
    public void run() {
        parent.activity.timerHandler.sendEmptyMessage(1);
    }
}
