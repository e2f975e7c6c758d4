// Stand-in for the easemob IM SDK 2.x (not served by any registry): the message store; the stand-in's store is the conversations in memory.
package com.easemob.chat;

public class EMChatDB {
    private static final EMChatDB INSTANCE = new EMChatDB();

    public static EMChatDB getInstance() {
        return INSTANCE;
    }

    public void deleteMessage(String msgId) {
        EMChatManager.getInstance().removeMessageEverywhere(msgId);
    }
}
