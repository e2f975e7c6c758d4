/*
 * Posts message 0 to BindPhoneActivity's handler; SendCodeCallback queues it to run sixty seconds
 * after a code is sent.
 */
package com.app.pinealgland.mine.activity;

class EnableResendRunnable implements Runnable {

    final SendCodeCallback owner;

    EnableResendRunnable(SendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
