/*
 * Drives recording with a press-and-hold button. A press marks recording active and starts a
 * progress thread. A release checks the held time against maxDuration, and a cancel only ends the
 * progress loop.
 */
package com.app.pinealgland.mine.activity;

import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

class RecordTouchListener implements View.OnTouchListener {

    final RecordingActivity activity;

    RecordTouchListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The setup call runs only on a press made while not already active. An IOException
            // from it is only logged.
            if(!activity.isPlaybackReady){
                activity.isPlaybackReady = true;
                try {
                    activity.checkKeyboardHeight();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A new progress thread is started on every press.
            new Thread(new RecordProgressTask(RecordTouchListener.this)).start();

        } else if ((event.getAction() == MotionEvent.ACTION_UP)) {
            activity.isPlaybackReady = false;

            // Converts the counter back to seconds: 18.0 after 3 s gives 3.0. With a maxDuration
            // of 5, that is too short, so a toast is shown and recording is stopped.
            double last = activity.elapsedSeconds/6.0;


            if(last < activity.maxDuration){
                activity.showToast("录音时间少于"+activity.maxDuration+"秒", false);
                if (activity.voiceRecorder.isRecording()) {
                    activity.voiceRecorder.stopRecoding();
                }
                activity.elapsedSeconds = 0.0;
            }else {
                // A long enough recording shows the loading dialog. Both branches reset the
                // counter to zero for the next press.
                activity.createLoadingDialog();
                activity.elapsedSeconds = 0.0;
            }
        }else if ((event.getAction() == MotionEvent.ACTION_CANCEL)) {
            activity.isPlaybackReady = false;
        }

        // Consuming every event ensures that the later UP and CANCEL events reach this listener.
        return true ;
    }
}
