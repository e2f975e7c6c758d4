/*
 * Once prepareAsync completes, starts the shared player and then a VoiceAnimationThread. Starting
 * first matters, since that thread's loop exits as soon as isPlaying is false.
 */
package com.app.pinealgland.broadcast;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final VoiceClickListener clickListener;

    PlayerPreparedListener(VoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        clickListener.receiver.mediaPlayer.start();
        new VoiceAnimationThread(this).start();
    }
}
