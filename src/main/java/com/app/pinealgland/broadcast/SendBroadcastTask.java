/*
 * Runnable that sends a prepared intent through the given context. The receiver posts it with a
 * one-second delay so the search result follows the plain search_person broadcast.
 */
package com.app.pinealgland.broadcast;

import android.content.Context;
import android.content.Intent;

class SendBroadcastTask implements Runnable {

    final UMengReceiver receiver;
    final Context context;
    final Intent intent;

    SendBroadcastTask(UMengReceiver receiver, Context context, Intent intent2) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent2;
    }

    @Override
    public void run() {
        context.sendBroadcast(intent);
    }
}
