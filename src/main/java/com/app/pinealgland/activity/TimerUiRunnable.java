/*
 * Main-thread half of CallTimerTask. It writes the formatted duration to both time labels and,
 * when isPlayer is true, enforces the order's service length.
 */
package com.app.pinealgland.activity;

class TimerUiRunnable implements Runnable {
    final CallTimerTask task;
    final String durationText;
    final long elapsedMillis;

    TimerUiRunnable(CallTimerTask callTimerTask, String str, long j) {
        this.task = callTimerTask;
        this.durationText = str;
        this.elapsedMillis = j;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.activity.callTimeLabel.setText(this.durationText);
        this.task.activity.videoTimeLabel.setText(this.durationText);
        if (!this.task.activity.isPlayer) {
            if (this.elapsedMillis > 10000) {
            }
        } else {
            // Example: with serviceDuationSecond 600, the tip plays once past 600 s and the call
            // is released past 660 s.
            int serviceDuationSecond = this.task.activity.orderEntity.getServiceDuationSecond();
            // play the warning tip once the paid duration is used up
            if (this.elapsedMillis / 1000 > ((long) serviceDuationSecond) && !this.task.activity.hangupPending) {
                this.task.activity.presenter.playTipMap3("call_ready_to_finish.mp3", false);
                // hangupPending stops the tip from replaying on later ticks.
                this.task.activity.hangupPending = true;
            }
            // end the call after one extra minute
            if (this.elapsedMillis / 1000 > ((long) (serviceDuationSecond + 60))) {
                this.task.activity.releaseCall();
            }
        }
    }
}
