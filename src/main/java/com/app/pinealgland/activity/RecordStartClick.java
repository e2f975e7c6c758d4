package com.app.pinealgland.activity;

import android.view.View;

class RecordStartClick implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    RecordStartClick(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startRtmpLive();
        if (activity.rtmpStarted) {
            activity.recordStartButton.setVisibility(View.GONE);
            activity.recordPauseButton.setVisibility(View.VISIBLE);
        }
    }
}
