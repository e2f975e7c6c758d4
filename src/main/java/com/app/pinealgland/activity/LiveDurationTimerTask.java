/*
 * Timer task that recomputes the broadcast's elapsed time and sends the formatted text to the main
 * thread.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.utils.ThreadUtils;

import java.util.TimerTask;

class LiveDurationTimerTask extends TimerTask {
    final ZhiboLiveActivity activity;

    LiveDurationTimerTask(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example, 60000 ms since start plus 120000 saved gives 180000.
        // LiveTimeSaveHttpCallback later persists this pausedMillis value.
        activity.pausedMillis = System.currentTimeMillis() - activity.startMillis + activity.savedTimeUsed;
        String formattedTime = CCPHelper.fromDuration((int)(activity.pausedMillis));
        ThreadUtils.runOnMain(new LiveDurationUpdater(this, formattedTime));
    }
}
