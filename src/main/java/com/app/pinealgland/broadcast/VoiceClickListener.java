/*
 * Plays the downloaded clip when the voice button is tapped, or shows a wait toast while
 * voiceReady is false. It reuses the shared player after a reset, or creates one with the prepared
 * and completion listeners. Preparation is asynchronous, and PlayerPreparedListener starts
 * playback.
 */
package com.app.pinealgland.broadcast;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class VoiceClickListener implements View.OnClickListener {

    final UMengReceiver receiver;
    final Context context;

    VoiceClickListener(UMengReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (receiver.voiceReady) {
            try {
                if (receiver.mediaPlayer == null) {
                    receiver.mediaPlayer = new MediaPlayer();
                    receiver.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
                    receiver.mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
                } else {
                    // reset returns the existing player to its idle state, which setDataSource
                    // requires.
                    receiver.mediaPlayer.reset();
                }
                // This is the same cache path that the download handler writes. An IOException
                // here is only printed, and nothing plays.
                receiver.mediaPlayer.setDataSource(context.getCacheDir().toString() + "/search_person.amr");
                receiver.mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "正在加载语音信息，请稍等...", Toast.LENGTH_SHORT).show();
        }
    }
}
