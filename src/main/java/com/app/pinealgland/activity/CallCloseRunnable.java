/*
 * Closes the current call for CallReceiver: it hangs up when a call id is set or the call type is
 * 1002, then releases the call in the activity in every case.
 */
package com.app.pinealgland.activity;

class CallCloseRunnable implements Runnable {
    final CallReceiver receiver;

    CallCloseRunnable(CallReceiver callReceiver) {
        this.receiver = callReceiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With type 1002 hangupCall runs even when mCurrentCallId is null.
        if (CallInActivity.mCurrentCallId != null || this.receiver.activity.callType == 1002) {
            this.receiver.activity.callPresenter.hangupCall(CallInActivity.mCurrentCallId);
        }
        this.receiver.activity.setCallRelease();
    }
}
