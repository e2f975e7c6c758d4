/*
 * Shows the content extra of a video_gift_remind broadcast as a top toast in the call activity.
 * The intent is held until the runnable runs on the main thread.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

class GiftRemindRunnable implements Runnable {
    final CallReceiver receiver;
    final Intent intent;

    GiftRemindRunnable(CallReceiver callReceiver, Intent intent) {
        this.receiver = callReceiver;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.receiver.activity.showTopToast(this.intent.getStringExtra("content"), false);
    }
}
