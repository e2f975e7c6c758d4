/*
 * Starts recording in ZhiboLiveActivity on a click. Only when rtmpStarted is true afterwards does
 * it set an OK result and swap the start button for pause.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RecordStartClick implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    RecordStartClick(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startRtmpLive();
        // If startRtmpLive leaves rtmpStarted false, nothing else changes and the start button
        // stays visible for another try.
        if (activity.rtmpStarted) {
            // tells the screen that asked for the recording (UploadVideoActivity) that it started
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isStart", true));
            activity.recordStartButton.setVisibility(View.GONE);
            activity.recordPauseButton.setVisibility(View.VISIBLE);
        }
    }
}
