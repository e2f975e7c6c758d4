/*
 * Narrows chat-room events down to the activity's own live room. It edits liveInfo's member list
 * in place and calls updateRoomInfo only when the list really changed; kicks follow the exit path.
 */
package com.app.pinealgland.activity;

import com.easemob.EMChatRoomChangeListener;

/**
 * Keeps the live room's member list and the member bar in step with people joining and leaving.
 */
class RoomChangeListener implements EMChatRoomChangeListener {
    final ZhiboLiveActivity activity;

    RoomChangeListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
        // The contains check stops a repeated join from listing the same participant twice.
        if (isLiveRoom(roomId) && !activity.liveInfo.getMemberList().contains(participant)) {
            activity.liveInfo.getMemberList().add(participant);
            activity.updateRoomInfo();
        }
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
        // remove returns false for a participant who was not listed, so an unknown leaver causes
        // no refresh.
        if (isLiveRoom(roomId) && activity.liveInfo.getMemberList().remove(participant)) {
            activity.updateRoomInfo();
        }
    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String participant) {
        onMemberExited(roomId, roomName, participant);
    }

    private boolean isLiveRoom(String roomId) {
        // This is false until liveInfo is set, so events that arrive before the room info loads
        // are dropped.
        return activity.liveInfo != null && roomId != null && roomId.equals(activity.liveInfo.getChatRoomId());
    }
}
