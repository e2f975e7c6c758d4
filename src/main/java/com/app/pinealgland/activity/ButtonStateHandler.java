/*
 * Main-thread handler that, on message 1, enables or disables ApplyLiveActivity's next button from
 * the live start time and the activity's status. The button is disabled while more than
 * advanceTime minutes remain or status is not "1", and enabled otherwise; its background changes
 * with it.
 */
package com.app.pinealgland.activity;

import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.R;

class ButtonStateHandler extends Handler {
    final ApplyLiveActivity activity;

    ButtonStateHandler(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Example: with advanceTime 10 and a start 15 minutes away, 900000 ms > 600000 ms, so
            // the button is disabled; at 9 minutes it is enabled if status is "1".
            case 1:
                // startTime is in seconds; the button is only enabled within advanceTime minutes of the start
                if (Long.parseLong(this.activity.startTime) * 1000L - System.currentTimeMillis() > ((long) (this.activity.advanceTime * 60 * 1000)) || !this.activity.status.equals("1")) {
                    // The isEnabled checks turn repeated ticks into no-ops, so the background is
                    // only reset when the state changes.
                    if (this.activity.nextButton.isEnabled()) {
                        this.activity.nextButton.setEnabled(false);
                        this.activity.nextButton.setBackgroundResource(R.drawable.bg_confirm_recharge_click);
                        return;
                    }
                    return;
                } else if (!this.activity.nextButton.isEnabled()) {
                    this.activity.nextButton.setEnabled(true);
                    this.activity.nextButton.setBackgroundResource(R.drawable.btn_blue_bg);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
