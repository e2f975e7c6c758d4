/*
 * Timer task that turns the shared CountdownTimer start time and carried-over seconds into the
 * remaining time, then reports it to a listener on each tick.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.cppphone.CCPHelper;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final int totalSeconds;
    final CountdownTimer.TickListener listener;

    CountdownTask(int totalSeconds1, CountdownTimer.TickListener tickListener) {
        this.totalSeconds = totalSeconds1;
        this.listener = tickListener;
    }

    @Override
    public void run() {
        // Example: totalSeconds 60, elapsedSeconds 10 and 5000 ms since start give elapsed 15000
        // and diff 45. The listener then receives the tick string for 45000 ms and elapsed 15.
        long elapsed = System.currentTimeMillis() - CountdownTimer.startTime;
        elapsed += CountdownTimer.elapsedSeconds*1000;
        long diff = totalSeconds - (elapsed / 1000);
        // Once past the end, the countdown cancels itself, but one last tick still reports zero
        // remaining.
        if (diff < 0) {
            CountdownTimer.cancel();
            diff = 0;
        }
        String tick = CCPHelper.fromDuration((int) (diff * 1000));
        listener.onTick(tick, elapsed / 1000);
    }
}
