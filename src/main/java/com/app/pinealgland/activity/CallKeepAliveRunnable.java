/*
 * Background loop that, while CallInActivity.isCalling stays true, sleeps and then posts message 1
 * to the activity's uiHandler. It has to run off the main thread because Thread.sleep blocks for
 * the whole interval.
 */
package com.app.pinealgland.activity;

import android.os.Message;

class CallKeepAliveRunnable implements Runnable {
    final CallInActivity activity;

    CallKeepAliveRunnable(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        while (this.activity.isCalling) {
            // report the call time every five minutes
            try {
                Thread.sleep(300000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // isCalling is checked again after the sleep, so no message is posted if the call
            // ended during the wait.
            if (this.activity.isCalling) {
                Message.obtain(this.activity.uiHandler, 1).sendToTarget();
            }
        }
    }
}
