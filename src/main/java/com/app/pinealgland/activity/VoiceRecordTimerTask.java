/*
 * Background loop that times a recording. Every 100 ms it updates the activity's voiceDuration
 * from the start time and posts a what-101 message to uiHandler with the seconds formatted by
 * formatOneDecimal. It ends once voiceDuration reaches 60000 ms or voiceFlag is cleared, then
 * stops the recorder if it is still recording.
 */
package com.app.pinealgland.activity;

import android.os.Message;

import com.app.pinealgland.utils.NumberUtils;

/**
 * 录音计时器
 */
class VoiceRecordTimerTask implements Runnable {
    final VoiceRecordTouchListener touchListener;
    final long startTime;

    VoiceRecordTimerTask(VoiceRecordTouchListener touchListener, long startTime) {
        this.touchListener = touchListener;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // voiceFlag is cleared by the touch listener on release or cancel, which ends the loop at
        // its next check.
        while (touchListener.activity.voiceDuration < 60000 && touchListener.activity.voiceFlag) {
            touchListener.activity.voiceDuration = System.currentTimeMillis() - startTime;
            try {
                Message msg = Message.obtain();
                msg.what = 101;
                // The milliseconds are divided by 1000 before formatting; e.g. 12345 ms elapsed is
                // passed in as 12.345.
                msg.obj = String.valueOf(NumberUtils.formatOneDecimal((double) touchListener.activity.voiceDuration / 1000));
                touchListener.activity.uiHandler.sendMessage(msg);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 自动停止录音
        if (touchListener.activity.voiceRecorder.isRecording()) {
            touchListener.activity.voiceRecorder.stopRecoding();
        }
    }
}
