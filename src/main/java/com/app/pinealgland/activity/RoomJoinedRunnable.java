/*
 * Runnable that builds the message list on the watch activity after a successful chat-room join.
 */
package com.app.pinealgland.activity;

class RoomJoinedRunnable implements Runnable {
    final ChatRoomJoinCallback callback;

    RoomJoinedRunnable(ChatRoomJoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.initMessageList();
    }
}
