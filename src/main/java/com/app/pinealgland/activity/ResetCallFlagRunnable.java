/*
 * Clears CallInActivity.isCalling when run. This ends CallKeepAliveRunnable's loop and makes
 * CallTimerTask count without the carried-over time.
 */
package com.app.pinealgland.activity;

class ResetCallFlagRunnable implements Runnable {
    final CallInActivity activity;

    ResetCallFlagRunnable(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.isCalling = false;
    }
}
