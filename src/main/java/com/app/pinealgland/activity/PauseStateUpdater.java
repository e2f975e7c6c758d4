/*
 * Runnable that shows or clears the paused look of the watch screen, based on the broadcast's
 * isPause extra.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.R;

class PauseStateUpdater implements Runnable {
    final LiveWatchReceiver holder;
    final Intent intent;

    PauseStateUpdater(LiveWatchReceiver receiver, Intent intent) {
        this.holder = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        // pendingUrl holds the raw isPause value here. Only "1" shows the pause background and the
        // pause icon. A null, empty or other value makes the background fully transparent and
        // hides the icon.
        holder.activity.pendingUrl = intent.getStringExtra("isPause");
        if (!TextUtils.isEmpty(holder.activity.pendingUrl) && holder.activity.pendingUrl.equals("1")) {
            holder.activity.bgLayout.setBackgroundResource(R.drawable.bg_wacth_pause);
            holder.activity.pauseIcon.setBackgroundResource(R.drawable.tv_live_pause);
            holder.activity.pauseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.activity.bgLayout.setBackgroundColor(Color.parseColor("#00000000"));
            holder.activity.pauseIcon.setVisibility(View.GONE);
        }
    }
}
