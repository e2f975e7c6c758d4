/*
 * Main-thread update of the praise count from a broadcast extra.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.text.TextUtils;

class LivePraiseRunnable implements Runnable {
    final LiveGiftReceiver receiver;
    final Intent intent;

    LivePraiseRunnable(LiveGiftReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        // A missing or empty praiseRate leaves the view unchanged. Parsing to int turns "007" into
        // "7", and a non-numeric extra throws NumberFormatException.
        if (!TextUtils.isEmpty(intent.getStringExtra("praiseRate"))) {
            int praiseRate = Integer.parseInt(intent.getStringExtra("praiseRate"));
            receiver.activity.praiseNumView.setText("" + praiseRate);
        }

    }
}
