/*
 * Background thread that ticks about once a second and posts the remaining whole seconds to the
 * loading activity's handler, as messages whose what is 0x25.
 */
package com.app.pinealgland.activity;

import android.os.Message;

class SearchPersonCountdownThread extends Thread {
    final SearchPersonLoadingActivity activity;
    final long duration;

    SearchPersonCountdownThread(SearchPersonLoadingActivity activity, long duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public void run() {
        long process = duration;
        // duration is in milliseconds and drops by 1000 each pass, e.g. 2500 posts 2, 1 and 0,
        // then stops.
        while (process > 0) {
            Message msg = Message.obtain();
            msg.what = 0x25;
            msg.obj = process / 1000;
            process -= 1000;
            activity.handler.sendMessage(msg);
            try {
                sleep(999);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
