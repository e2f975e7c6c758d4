/*
 * Serves as both the task that starts the load and the callback of that load. run asks
 * messageModel to load the sender's service info with this object as callback, and onDone posts
 * the two refresh events.
 */
package com.app.pinealgland.service;

import com.app.pinealgland.activity.model.ConversationModel;

import org.greenrobot.eventbus.EventBus;

/**
 * A message from a uid with no local conversation row: loads that user's service info (which stores
 * the row) and then tells the message list and the unread label to refresh.
 */
class RefreshMessagesRunnable implements Runnable, ConversationModel.DoneCallback {
    final ReceiveMsgService service;
    final String from;

    RefreshMessagesRunnable(ReceiveMsgService service, String from) {
        this.service = service;
        this.from = from;
    }

    @Override
    public void run() {
        service.messageModel.loadService(from, this);
    }

    @Override
    public void onDone() {
        // Both events are plain strings posted to the default EventBus, so subscribers tell them
        // apart by value.
        EventBus.getDefault().post("update_msg_list");
        EventBus.getDefault().post("update_UnRead_Msg_Label");
    }
}
