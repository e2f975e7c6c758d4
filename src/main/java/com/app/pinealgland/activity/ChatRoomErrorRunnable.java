/*
 * Keeps the error code and message of a failed chat-room join, so that run() can show them on the
 * UI thread in an error dialog titled with the join action.
 */
package com.app.pinealgland.activity;

class ChatRoomErrorRunnable implements Runnable {
    final ChatRoomJoinCallback callback;
    final int code;
    final String message;

    ChatRoomErrorRunnable(ChatRoomJoinCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.activity.showErrorDialog("加入聊天室", code, message);
    }
}
