/*
 * Routes live broadcasts for ZhiboWatchActivity to main-thread runnables by action. The actions
 * cover praise and gift counts, pause, finish, block status and a full-screen refresh.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.pinealgland.utils.ThreadUtils;

class LiveWatchReceiver extends BroadcastReceiver {
    final ZhiboWatchActivity activity;

    LiveWatchReceiver(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The zhibo_gift action is skipped entirely, and so is any action not listed below.
        if (!intent.getAction().equals("zhibo_gift")) {
            if (intent.getAction().equals("order_live_praiseNum")) {
                ThreadUtils.runOnMain(new PraiseRateUpdater(this, intent));
            } else if (intent.getAction().equals("cmd_live_giftNum")) {
                ThreadUtils.runOnMain(new GiftMessageUpdater(this, intent));
            } else if (intent.getAction().equals("order_live_pause")) {
                // Pause is acted on only while liveStatus equals "2"; other statuses ignore it.
                if (activity.liveStatus.equals("2")) {
                    ThreadUtils.runOnMain(new PauseStateUpdater(this, intent));
                }
            } else if (intent.getAction().equals("order_live_finish")) {
                // The finish action goes to LiveEndNavigator with the intent, without a status
                // check.
                ThreadUtils.runOnMain(new LiveEndNavigator(this, intent));
            } else if (intent.getAction().equals("chatroom_block_user")) {
                // A blacklist_status of "1" shows the banned hint and "0" the unbanned hint; any
                // other or missing value changes nothing.
                if (!TextUtils.isEmpty(intent.getStringExtra("blacklist_status")) && "1".equals(intent.getStringExtra("blacklist_status"))) {
                    ThreadUtils.runOnMain(new BannedHintUpdater(this));
                } else if (!TextUtils.isEmpty(intent.getStringExtra("blacklist_status")) && "0".equals(intent.getStringExtra("blacklist_status"))) {
                    ThreadUtils.runOnMain(new UnbannedHintUpdater(this));
                }
            } else if (intent.getAction().equals("zhibo_full_screen")) {
                ThreadUtils.runOnMain(new ActivityRefresher(this));
            }
        }

    }
}
