/*
 * Ends a call that is still marked pending. It closes the loading dialog, hangs up the current
 * call id and finishes CallInActivity; if callPending is false it does nothing.
 */
package com.app.pinealgland.activity;

class CallEndRunnable implements Runnable {
    final CallInActivity activity;

    CallEndRunnable(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.callPending) {
            this.activity.cancelLoadingDialog();
            this.activity.callPresenter.hangupCall(CallInActivity.mCurrentCallId);
            this.activity.finish();
        }
    }
}
