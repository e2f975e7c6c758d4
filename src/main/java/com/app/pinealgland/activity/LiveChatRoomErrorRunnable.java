/*
 * Runs on the UI thread after a failed chat-room join and chooses between retrying and giving up.
 */
package com.app.pinealgland.activity;

class LiveChatRoomErrorRunnable implements Runnable {
    final LiveChatRoomCallback owner;

    final int code;

    LiveChatRoomErrorRunnable(LiveChatRoomCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        ZhiboLiveActivity.chatJoinAttempts++;

        // The counter is static, so all failures share it: failures one and two retry with the
        // same room, and the third shows the error dialog and closes the activity.
        if (ZhiboLiveActivity.chatJoinAttempts >= 3) {
            owner.activity.showErrorDialog("", this.code);
            owner.activity.finish();
        } else {
            owner.activity.joinChatRoom2(owner.roomId);
        }
    }
}
