/*
 * Timer task that posts message 1 to BindPhoneActivity's handler on each tick, moving the tick off
 * the timer thread.
 */
package com.app.pinealgland.mine.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final SendCodeCallback owner;

    CountdownTask(SendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(1);
    }
}
