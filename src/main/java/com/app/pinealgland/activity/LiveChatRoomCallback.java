/*
 * Result handler for joining a chat room that moves both outcomes to the UI thread: success goes
 * to LiveChatRoomJoinedRunnable and failure to LiveChatRoomErrorRunnable, and both read roomId
 * from here.
 */
package com.app.pinealgland.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;

class LiveChatRoomCallback implements EMValueCallBack {
    final ZhiboLiveActivity activity;

    final String roomId;

    LiveChatRoomCallback(ZhiboLiveActivity activity, String roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }


    @Override
    public void onSuccess(Object value) {
        // Casts the untyped result to EMChatRoom; the room object is not used further.
        onChatRoomJoined((EMChatRoom) value);
    }

    // 加入聊天室成功
    public void onChatRoomJoined(EMChatRoom room) {
        activity.runOnUiThread(new LiveChatRoomJoinedRunnable(this));
    }

    @Override
    public void onError(int code, String errorMsg) {
        activity.runOnUiThread(new LiveChatRoomErrorRunnable(this, code));
    }
}
