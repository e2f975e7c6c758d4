/*
 * Starts an outgoing call. It stores the voipAccount extra as the shared current call id before
 * dialing, so later hangups use that id, then sets the calling and connecting labels.
 */
package com.app.pinealgland.activity;

class CallStartRunnable implements Runnable {
    final CallInActivity activity;

    CallStartRunnable(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        CallInActivity.mCurrentCallId = this.activity.getIntent().getStringExtra("voipAccount");
        this.activity.dialOut();
        this.activity.statusLabel.setText("正在呼叫...");
        this.activity.videoHintLabel.setText("视频连接中...");
    }
}
