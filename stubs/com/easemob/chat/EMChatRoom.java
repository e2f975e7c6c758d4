// Stand-in for the easemob IM SDK 2.x (not served by any registry): a chat room the user joined.
package com.easemob.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** There is no server to name the room, so its name is its id. */
    public String getName() {
        return id;
    }
}
