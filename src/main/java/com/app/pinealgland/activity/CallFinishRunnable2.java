/*
 * Runnable that acts only while callPending is still set: it drops the loading dialog, hangs up
 * the call in the static mCurrentCallId and closes the screen.
 */
package com.app.pinealgland.activity;

class CallFinishRunnable2 implements Runnable {
    final CallInActivity activity;

    CallFinishRunnable2(CallInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.callPending) {
            activity.cancelLoadingDialog();
            activity.callPresenter.hangUp(CallInActivity.mCurrentCallId);
            activity.finish();
        }
    }
}
