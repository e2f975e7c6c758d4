/*
 * Ends the call through CallInActivity.endCall, then finishes the activity, in that order.
 */
package com.app.pinealgland.activity;

class CallFinishRunnable implements Runnable {
    final CallInActivity activity;

    CallFinishRunnable(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.endCall();
        this.activity.finish();
    }
}
