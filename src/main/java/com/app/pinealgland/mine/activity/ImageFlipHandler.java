/*
 * Animates the eight voice-level images on the recording screen, with msg.what used as the frame
 * index.
 */
package com.app.pinealgland.mine.activity;

import android.os.Handler;
import android.os.Message;

class ImageFlipHandler extends Handler {

    final RecordingActivity activity;

    ImageFlipHandler(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        // On both sides, bars 1 and 4 take rightFrames and bars 2 and 3 take leftFrames, so the
        // two groups mirror each other. msg.what must be a valid index into both arrays.
        activity.leftVoice1.setImageDrawable( activity.rightFrames[ msg.what ] );
        activity.leftVoice2.setImageDrawable( activity.leftFrames[ msg.what ] );
        activity.leftVoice3.setImageDrawable( activity.leftFrames[ msg.what ] );
        activity.leftVoice4.setImageDrawable( activity.rightFrames[ msg.what ] );

        activity.rightVoice1.setImageDrawable( activity.rightFrames[ msg.what ] );
        activity.rightVoice2.setImageDrawable( activity.leftFrames[ msg.what ] );
        activity.rightVoice3.setImageDrawable( activity.leftFrames[ msg.what ] );
        activity.rightVoice4.setImageDrawable( activity.rightFrames[ msg.what ] );
    }
}
