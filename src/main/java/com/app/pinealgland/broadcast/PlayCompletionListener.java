/*
 * When playback ends, sends message 3 to the receiver's animation handler, restoring the idle
 * speaker icon for the caller's sex.
 */
package com.app.pinealgland.broadcast;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoiceClickListener clickListener;

    PlayCompletionListener(VoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        clickListener.receiver.animHandler.sendEmptyMessage(3);
    }
}
