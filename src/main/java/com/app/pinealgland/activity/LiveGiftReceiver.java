/*
 * Receiver for live counter broadcasts that dispatches by action to a main-thread runnable: praise
 * updates go to LivePraiseRunnable and gift updates to LiveGiftRunnable.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.pinealgland.utils.ThreadUtils;

class LiveGiftReceiver extends BroadcastReceiver {
    final ZhiboLiveActivity activity;

    LiveGiftReceiver(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("order_live_praiseNum")) {
            ThreadUtils.runOnMain(new LivePraiseRunnable(this, intent));
        } else if (intent.getAction().equals("cmd_live_giftNum")) {
            ThreadUtils.runOnMain(new LiveGiftRunnable(this, intent));
        }

    }
}
