/*
 * Background loop that posts message 1 to ApplyLiveActivity's uiHandler about once a second while
 * running2 is true. Setting running2 to false ends it after the current sleep.
 */
package com.app.pinealgland.activity;

import android.os.Message;

class CountdownRunnable implements Runnable {
    final ApplyLiveActivity activity;

    CountdownRunnable(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        while (this.activity.running2) {
            Message.obtain(this.activity.uiHandler, 1).sendToTarget();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
