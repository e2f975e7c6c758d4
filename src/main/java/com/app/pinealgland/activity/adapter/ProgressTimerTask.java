/*
 * Timer task that polls a message's send progress for one chat row. Each run happens on the
 * Timer's thread, so it posts a ProgressUpdateTask to the chat activity's UI thread. That task
 * updates the row and cancels the same Timer once sending ends.
 */
package com.app.pinealgland.activity.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final ChatMessageAdapter adapter;
    final ChatMessageAdapter.ViewHolder holder;
    final EMMessage message;
    final Timer timer;

    ProgressTimerTask(ChatMessageAdapter chatMessageAdapter, ChatMessageAdapter.ViewHolder viewHolder, EMMessage emMessage, Timer timer) {
        adapter = chatMessageAdapter;
        holder = viewHolder;
        message = emMessage;
        this.timer = timer;
    }

    @Override
    public void run() {
        adapter.chatActivity.runOnUiThread(new ProgressUpdateTask(this));
    }
}
