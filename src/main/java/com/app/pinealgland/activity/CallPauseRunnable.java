/*
 * Runs on the main thread for the video_call_pause broadcast. When isPlayer is true it only hides
 * blockLayout. Otherwise it makes the remote video INVISIBLE, which keeps its layout space, and
 * shows blockLayout.
 */
package com.app.pinealgland.activity;

import android.view.View;

class CallPauseRunnable implements Runnable {
    final CallReceiver receiver;

    CallPauseRunnable(CallReceiver callReceiver) {
        this.receiver = callReceiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.receiver.activity.isPlayer) {
            this.receiver.activity.blockLayout.setVisibility(View.GONE);
            return;
        }
        this.receiver.activity.remoteVideoView.setVisibility(View.INVISIBLE);
        this.receiver.activity.blockLayout.setVisibility(View.VISIBLE);
    }
}
