/*
 * Pauses a recording in ZhiboLiveActivity. It stops the live session and the RTMP stream, clears
 * rtmpStarted, cancels the elapsed-time task and brings the start button back in place of pause.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * Stops recording and the timer; the time recorded so far is kept for the next start.
 */
class RecordPauseClick implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    RecordPauseClick(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.liveContext.stopLive();
        activity.liveContext.stopRtmp();
        activity.rtmpStarted = false;
        if (activity.elapsedTask != null) {
            activity.elapsedTask.cancel();
            // Nulling the task lets a later start make a new one, and makes a second pause skip
            // the cancel.
            activity.elapsedTask = null;
        }
        activity.savedTimeUsed = activity.pausedMillis;
        activity.timeLabelView.setText("\u5f55\u5236");
        activity.recordPauseButton.setVisibility(View.GONE);
        activity.recordStartButton.setVisibility(View.VISIBLE);
    }
}
