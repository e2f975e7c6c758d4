/*
 * Thread that holds the ChatNotifier whose ringtone it checks; starting it lets the caller return
 * at once instead of waiting out the delay.
 */
package com.app.pinealgland.im;

class PlaybackStopper extends Thread {
    final ChatNotifier notifier;

    PlaybackStopper(ChatNotifier chatNotifier) {
        this.notifier = chatNotifier;
    }

    // Stops the ringtone if it is still playing after three seconds.
    @Override
    public void run() {
        // Any exception, including an interrupt during the sleep or a null ringtone, is swallowed,
        // and the ringtone is left as it is.
        try {
            Thread.sleep(3000L);
            if (this.notifier.ringtone.isPlaying()) {
                this.notifier.ringtone.stop();
            }
        } catch (Exception e) {
        }
    }
}
