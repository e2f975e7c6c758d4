/*
 * Background thread that polls the activity's isAlive flag every 50 ms and, once the flag reads
 * false, starts the given intent from that activity.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

class ChatStartActivityThread extends Thread {
    final ChatActivity activity;
    final Intent intent;

    ChatStartActivityThread(ChatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // 等到 isAlive 变为 false 后再启动界面
        while (activity.isAlive) {
            try {
                sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps waiting.
                e.printStackTrace();
            }
        }
        activity.startActivity(intent);
    }
}
