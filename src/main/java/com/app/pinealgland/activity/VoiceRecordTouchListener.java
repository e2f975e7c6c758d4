/*
 * Press-and-hold recording control. On press it sets voiceFlag, starts recording if recording was
 * not already active, and launches a VoiceRecordTimerTask thread. On release it clears the flag,
 * then either stops the recorder with a toast for takes under 5 seconds or calls stopRecordingUi.
 * Cancel only clears the flag, which ends the timer thread, and that thread then stops the
 * recorder.
 */
package com.app.pinealgland.activity;

import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

/**
 * 录音按钮触摸监听器
 */
class VoiceRecordTouchListener implements View.OnTouchListener {
    final NeedDetailActivity activity;

    VoiceRecordTouchListener(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final long startTime = System.currentTimeMillis();
            if (!activity.voiceFlag) {
                activity.voiceFlag = true;
                try {
                    activity.startVoiceRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            new Thread(new VoiceRecordTimerTask(this, startTime)).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.voiceFlag = false;
            // voiceDuration is the value last written by the timer thread, so e.g. a release at
            // 4.9 s takes this branch.
            if (activity.voiceDuration < 5000) {
                activity.showToast("录音时间少于5秒", false);
                if (activity.voiceRecorder.isRecording()) {
                    activity.voiceRecorder.stopRecoding();
                }
            } else {
                activity.stopRecordingUi();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            //取消
            activity.voiceFlag = false;
        }
        // Returning true consumes the touch, so later events of the same gesture, including
        // ACTION_UP, keep arriving here.
        return true;
    }
}
