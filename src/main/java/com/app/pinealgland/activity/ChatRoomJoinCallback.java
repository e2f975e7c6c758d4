/*
 * Receives the result of joining an EaseMob chat room and moves it to the UI thread. Success
 * builds the message list through RoomJoinedRunnable, and failure shows an error dialog through
 * ChatRoomErrorRunnable.
 */
package com.app.pinealgland.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;

class ChatRoomJoinCallback implements EMValueCallBack {
    final ZhiboWatchActivity activity;

    ChatRoomJoinCallback(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        // The cast expects the success value to be an EMChatRoom.
        onRoomJoined((EMChatRoom) value);
    }

    public void onRoomJoined(final EMChatRoom arg0) {
        activity.runOnUiThread(new RoomJoinedRunnable(this));
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new ChatRoomErrorRunnable(this, code, message));
    }
}
