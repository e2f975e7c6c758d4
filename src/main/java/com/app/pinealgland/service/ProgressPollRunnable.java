/*
 * Loops while the static isPlaying flag is set and the service still has a player. It reuses the
 * service's single broadcastIntent for every update and sleeps one second between them.
 */
package com.app.pinealgland.service;

import android.media.MediaPlayer;

/**
 * While playing, sends the position (progress, ms) and isPlaying with the service's broadcast
 * intent once a second.
 */
class ProgressPollRunnable implements Runnable {
    final MediaPlayerService.PreparedListener listener;

    ProgressPollRunnable(MediaPlayerService.PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MediaPlayerService service = listener.service;
        try {
            MediaPlayer player;
            // The player is read into a local once per pass, so a player set to null ends the loop
            // before getCurrentPosition is called on it.
            while (MediaPlayerService.isPlaying && (player = service.mediaPlayer) != null) {
                MediaPlayerService.progress = player.getCurrentPosition();
                service.broadcastIntent.putExtra("progress", MediaPlayerService.progress);
                service.broadcastIntent.putExtra("isPlaying", MediaPlayerService.isPlaying);
                service.sendBroadcast(service.broadcastIntent);
                // Progress is therefore sent about once a second, and the loop ends within a
                // second of isPlaying turning false.
                Thread.sleep(1000);
            }
        } catch (InterruptedException | IllegalStateException e) {
            // the player was stopped or released meanwhile
        }
    }
}
