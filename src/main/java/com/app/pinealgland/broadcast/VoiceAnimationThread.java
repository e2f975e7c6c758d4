/*
 * While the shared player exists and is playing, sends frame codes to the animation handler every
 * 300 ms from a background thread.
 */
package com.app.pinealgland.broadcast;

class VoiceAnimationThread extends Thread {
    final PlayerPreparedListener thread;

    VoiceAnimationThread(PlayerPreparedListener thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        int i = 0;
        while (thread.clickListener.receiver.mediaPlayer != null && thread.clickListener.receiver.mediaPlayer.isPlaying()) {
            // i is reset once it reaches 4, so the frames cycle 0, 1, 2, 3, 0 and so on.
            if (i > 3) {
                i = 0;
            }
            thread.clickListener.receiver.animHandler.sendEmptyMessage(i);
            i++;
            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
