/*
 * Main-thread handler that, on message 1, reports call time to the presenter. It sends
 * timeCurrent, then timeCurrent minus timeUsed plus extraTime, both as strings, for the current
 * call id with type "2".
 */
package com.app.pinealgland.activity;

import android.os.Handler;
import android.os.Message;

class CallTimeHandler extends Handler {
    final CallInActivity activity;

    CallTimeHandler(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // Example: timeCurrent 400, timeUsed 300 and extraTime 50 send "400" and "150".
                this.activity.presenter.updateTime(this.activity.timeCurrent + "", (this.activity.timeCurrent - this.activity.timeUsed + this.activity.extraTime) + "", CallInActivity.mCurrentCallId, "2");
                return;
            default:
                return;
        }
    }
}
