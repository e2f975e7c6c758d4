/*
 * Builds the list for the delete screen. It gathers the chat SDK's conversations that have
 * messages, sorts them newest first, converts each to a local entity by user name and appends it
 * to the activity's conversations. It then posts a UI refresh to the main thread.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.model.Msg;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class DeleteMsgLoadRunnable implements Runnable {
    final DeleteMsgActivity activity;

    DeleteMsgLoadRunnable(DeleteMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<EMConversation> list = new ArrayList<>();
        Map<String, EMConversation> con = EMChatManager.getInstance().getAllConversations();

        for (EMConversation c : con.values()) {
            // Conversations with no messages are dropped, so the sort never meets a null last message.
            if (c.getAllMessages().size() != 0)
                list.add(c);
        }
        Collections.sort(list, new ConversationComparator(this));
        for (EMConversation conversation : list) {
            // Conversations with the user names 80000 and 10000 are skipped, so they are never
            // offered for deletion.
            if (!conversation.getUserName().equals("80000") && !conversation.getUserName().equals("10000"))
                activity.conversations.add(Msg.getMsg2MsgEntity(conversation.getUserName()));
        }
        ThreadUtils.runOnMain(new DeleteMsgRefreshRunnable(this));
    }
}
