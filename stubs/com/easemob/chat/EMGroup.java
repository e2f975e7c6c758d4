// Stand-in for the easemob IM SDK 2.x (not served by any registry): a group known locally, with its message-blocking switch.
package com.easemob.chat;

public class EMGroup {
    private final String groupId;
    private boolean msgBlocked;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }

    void setMsgBlocked(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }
}
