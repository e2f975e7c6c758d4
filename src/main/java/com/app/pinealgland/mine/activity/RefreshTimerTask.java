/*
 * Timer tick that posts message 1 to the apply screen's handler, so the update runs off the timer
 * thread.
 */
package com.app.pinealgland.mine.activity;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final ApplyConsultantCallback2 owner;

    RefreshTimerTask(ApplyConsultantCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.handler.sendEmptyMessage(1);
    }
}
