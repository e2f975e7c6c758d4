/*
 * Push-to-talk recording. Press starts the recorder and a timer thread; release either rejects a
 * take under 5 seconds or shows the loading dialog for upload. The recording flag is shared with
 * VoiceTimerTask and ends its loop.
 */
package com.app.pinealgland.activity;

import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

class VoiceRecordTouchListener2 implements View.OnTouchListener {
    final SearchPersonVoiceActivity activity;

    VoiceRecordTouchListener2(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final long startTime = System.currentTimeMillis();
            // The flag check stops a second press from restarting a recorder that is already
            // running.
            if (!activity.recording) {
                activity.recording = true;
                try {
                    activity.startRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A timer thread starts on every press and updates activity.recordStartTime with the
            // elapsed milliseconds from this press.
            new Thread(new VoiceTimerTask(this, startTime)).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing the flag first lets the timer thread leave its loop.
            activity.recording = false;
            // recordStartTime holds the elapsed time, not a start time. Example: a 3.2-second hold
            // leaves 3200, which is under 5000, so the recording is stopped and rejected.
            if (activity.recordStartTime < 5000) {
                activity.showToast("录音时间少于5秒", false);
                if (activity.voiceRecorder.isRecording()) {
                    activity.voiceRecorder.stopRecoding();
                }
            } else {
                activity.createLoadingDialog();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture only ends the timer loop. The timer thread then stops the
            // recorder.
            activity.recording = false;
        }
        // Consuming every event makes sure the matching ACTION_UP and ACTION_CANCEL reach this
        // listener.
        return true;
    }
}
