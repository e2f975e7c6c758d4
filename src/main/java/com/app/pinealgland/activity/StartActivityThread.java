/*
 * Polls NewChatActivity.isAlive every 50 ms on its own thread and starts the stored intent from
 * that thread once the flag is false. An interrupt is printed and the wait continues, so only
 * isAlive ends the loop.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

class StartActivityThread extends Thread {
    final NewChatActivity activity;
    final Intent intent;

    StartActivityThread(NewChatActivity newChatActivity, Intent intent) {
        this.activity = newChatActivity;
        this.intent = intent;
    }

    @Override
    public void run() {
        while (this.activity.isAlive) {
            try {
                sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.activity.startActivity(this.intent);
    }
}
