package com.app.pinealgland.mine.activity;

/**
 * Runnable that only posts message 0 to the owner activity's handler.
 */
class TimerResetRunnable implements Runnable {
    final RefreshOwner owner;

    TimerResetRunnable(RefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.handler.sendEmptyMessage(0);
    }
}
