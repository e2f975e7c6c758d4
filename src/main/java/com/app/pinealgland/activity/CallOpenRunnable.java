/*
 * Runs on the main thread for the video_call_open broadcast: it hides blockLayout and shows
 * remoteVideoView again.
 */
package com.app.pinealgland.activity;

import android.view.View;

class CallOpenRunnable implements Runnable {
    final CallReceiver receiver;

    CallOpenRunnable(CallReceiver callReceiver) {
        this.receiver = callReceiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.receiver.activity.blockLayout.setVisibility(View.GONE);
        this.receiver.activity.remoteVideoView.setVisibility(View.VISIBLE);
    }
}
