// Stand-in for the easemob IM SDK 2.x (not served by any registry): listener of chat room changes (the stand-in has no server, so none is ever reported).
package com.easemob;

public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onMemberKicked(String roomId, String roomName, String participant);
}
