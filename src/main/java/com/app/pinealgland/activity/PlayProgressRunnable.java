/*
 * Runs on a background thread while NeedDetailActivity's player is playing, posting its position
 * and duration to the activity's uiHandler about ten times a second.
 */
package com.app.pinealgland.activity;

import android.os.Message;

class PlayProgressRunnable implements Runnable {

    final PlayPreparedListener listener;

    PlayProgressRunnable(PlayPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The loop ends only when isPlaying turns false; pausing or stopping the player ends the
        // thread.
        while (listener.owner.mediaPlayer.isPlaying()) {
            // Message.obtain takes a message from the shared pool for each post.
            Message message = Message.obtain();
            message.what = 102;
            message.arg1 = listener.owner.mediaPlayer.getCurrentPosition();
            message.arg2 = listener.owner.mediaPlayer.getDuration();
            // Posting through uiHandler hands the numbers to the handler's thread, so no view is
            // touched from this thread.
            listener.owner.uiHandler.sendMessage(message);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is caught and the loop goes on, so only the player state stops the
                // thread.
                e.printStackTrace();
            }
        }
    }
}
