package com.app.pinealgland.mine.activity;

import java.util.TimerTask;

/**
 * Timer task that only posts message 1 to the owner activity's handler.
 */
class RefreshTimerTask extends TimerTask {
    final RefreshOwner owner;

    RefreshTimerTask(RefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.handler.sendEmptyMessage(1);
    }
}
