/*
 * Runs on its own thread while the record button is held. It advances the elapsed counter, reports
 * progress, and stops the recorder when it ends.
 */
package com.app.pinealgland.mine.activity;

import android.os.Message;

import com.app.pinealgland.utils.NumberUtils;

class RecordProgressTask implements Runnable {

    final RecordTouchListener touchListener;

    RecordProgressTask(RecordTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // Each 100 ms tick adds 0.6, so the counter runs from 0 to 360 in about 60 s. Dividing by
        // 6 gives seconds: 10 ticks give 6.0, which is 1.0 s.
        while (touchListener.activity.elapsedSeconds < 60 * 6.0) {
            if (!touchListener.activity.isPlaybackReady) {
                // Release or cancel clears isPlaybackReady, which ends the loop early.
                break;
            }
            touchListener.activity.elapsedSeconds += 0.6;
            Message msg = new Message();
            msg.obj = NumberUtils.formatOneDecimal(touchListener.activity.elapsedSeconds / 6);
            touchListener.activity.progressHandler.sendMessage(msg);
            touchListener.activity.roundProgress.setProgress((int) touchListener.activity.elapsedSeconds);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reached on release or at the 360 cap, so a long hold stops recording by itself.
        if (touchListener.activity.voiceRecorder.isRecording()) {
            touchListener.activity.voiceRecorder.stopRecoding();
        }
    }
}
