/*
 * Runnable that copies the praiseRate extra of a broadcast into praiseNumText. A missing or empty
 * extra leaves the count unchanged.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.text.TextUtils;

class PraiseRateUpdater implements Runnable {
    final LiveWatchReceiver holder;
    final Intent intent;

    PraiseRateUpdater(LiveWatchReceiver receiver, Intent intent) {
        this.holder = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String praiseRate = intent.getStringExtra("praiseRate");
        if (!TextUtils.isEmpty(praiseRate)) {
            // The extra is parsed as a decimal integer, so "007" is shown as "7", and a
            // non-numeric value throws.
            int praiseRateCount = Integer.parseInt(intent.getStringExtra("praiseRate"));
            holder.activity.praiseNumText.setText(praiseRateCount + "");
        }
    }
}
