/*
 * When run, sends message 0 to the handler of the screen held by ApplyConsultantCallback2.
 */
package com.app.pinealgland.mine.activity;

class TimerResetRunnable implements Runnable {
    final ApplyConsultantCallback2 owner;

    TimerResetRunnable(ApplyConsultantCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.handler.sendEmptyMessage(0);
    }
}
