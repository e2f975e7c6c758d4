/*
 * Runnable that reacts to an end-of-live broadcast while liveStatus is "2". It acts only when the
 * intent's zhibo_finish extra is "1", opening ZhiBoEndActivity with the live's figures and
 * finishing the watch screen. A missing, empty or other value does nothing.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.text.TextUtils;

class LiveEndNavigator implements Runnable {
    final LiveWatchReceiver holder;
    final Intent intent;

    LiveEndNavigator(LiveWatchReceiver receiver, Intent intent) {
        this.holder = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (holder.activity.liveStatus.equals("2") && !TextUtils.isEmpty(intent.getStringExtra("zhibo_finish"))) {
            if ("1".equals(intent.getStringExtra("zhibo_finish"))) {
                // This local intent shadows the field, so the broadcast intent is reached as
                // this.intent, as for the duration extra.
                Intent intent = new Intent(holder.activity, ZhiBoEndActivity.class);
                intent.putExtra("from", "zhiboWatch");
                intent.putExtra("liveId", holder.activity.liveId);
                intent.putExtra("live_uid", holder.activity.anchorUid);
                // The click and praise counts are read from the texts on screen, not from
                // liveInfo.
                intent.putExtra("clickNum", holder.activity.playNumText.getText().toString());
                intent.putExtra("duration", this.intent.getStringExtra("duration"));
                intent.putExtra("praiseNum", holder.activity.praiseNumText.getText().toString());
                holder.activity.startActivity(intent);
                holder.activity.finish();
            }
        }
    }
}
