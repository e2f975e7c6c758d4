/*
 * Timer tick for CallInActivity. It works out the elapsed call time, saves it while calling, and
 * hands the formatted text to TimerUiRunnable on the main thread.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.utils.ThreadUtils;

import java.util.TimerTask;

class CallTimerTask extends TimerTask {
    final CallInActivity activity;

    CallTimerTask(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        long currentTimeMillis;
        // While calling, elapsed time is the time since beginTime plus timeUsed seconds carried
        // over; e.g. 20000 ms since begin with timeUsed 30 gives 50000 ms, saved as 50 seconds.
        if (this.activity.isCalling) {
            currentTimeMillis = (System.currentTimeMillis() - this.activity.beginTime) + (this.activity.timeUsed * 1000);
            // orderEntity stays null until ChatReadyListener loads it, so saving is skipped until
            // then.
            if (this.activity.orderEntity != null) {
                SharePref.getInstance().setCallTime(this.activity.orderEntity.getId(), (int) (currentTimeMillis / 1000));
            }
            this.activity.timeCurrent = (int) (currentTimeMillis / 1000);
        } else {
            // When not calling, only the time since beginTime is counted, and nothing is saved.
            currentTimeMillis = System.currentTimeMillis() - this.activity.beginTime;
        }
        String fromDuration = CCPHelper.fromDuration((int) currentTimeMillis);
        ThreadUtils.runOnMain(new TimerUiRunnable(this, fromDuration, currentTimeMillis));
    }
}
