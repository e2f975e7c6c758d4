/*
 * Broadcast receiver that shows the intent's cmd_value extra as a short toast, using the
 * application context held by the owning ChatEventListener's helper.
 */
package com.app.pinealgland.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdMessageReceiver extends BroadcastReceiver {
    final ChatEventListener listener;

    CmdMessageReceiver(ChatEventListener chatEventListener) {
        this.listener = chatEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(this.listener.helper.appContext, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
    }
}
