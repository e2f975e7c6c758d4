/*
 * Background loop behind a press. Every 100 ms it refreshes the elapsed time and posts it to the
 * handler. It stops the recorder once the press ends or 60 seconds pass.
 */
package com.app.pinealgland.activity;

import android.os.Message;

import com.app.pinealgland.utils.NumberUtils;

class VoiceTimerTask implements Runnable {
    final VoiceRecordTouchListener2 touchListener;
    final long startTime;

    VoiceTimerTask(VoiceRecordTouchListener2 touchListener, long startTime) {
        this.touchListener = touchListener;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Runs while elapsed time is under 60000 ms and the recording flag is set. Reaching 60
        // seconds ends the recording even while the button is still held.
        while (touchListener.activity.recordStartTime < 60000 && touchListener.activity.recording) {
            touchListener.activity.recordStartTime = System.currentTimeMillis() - startTime;
            try {
                Message msg = Message.obtain();
                // Example: 2350 ms becomes 2.35 seconds before formatOneDecimal. The text is sent
                // through the handler because a view may only change on its own thread.
                msg.obj = String.valueOf(NumberUtils.formatOneDecimal((double) touchListener.activity.recordStartTime / 1000));
                touchListener.activity.handler.sendMessage(msg);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Stops the recorder here whichever condition ended the loop.
        if (touchListener.activity.voiceRecorder.isRecording()) {
            touchListener.activity.voiceRecorder.stopRecoding();
        }
    }
}
