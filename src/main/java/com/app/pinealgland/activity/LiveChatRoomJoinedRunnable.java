/*
 * UI-thread step after a successful join: it registers the activity's room change listener first,
 * then calls onChatRoomReady with the joined room id.
 */
package com.app.pinealgland.activity;

import com.easemob.chat.EMChatManager;

class LiveChatRoomJoinedRunnable implements Runnable {
    final LiveChatRoomCallback owner;

    LiveChatRoomJoinedRunnable(LiveChatRoomCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().addChatRoomChangeListener(owner.activity.roomChangeListener);
        owner.activity.onChatRoomReady(owner.roomId);
    }
}
