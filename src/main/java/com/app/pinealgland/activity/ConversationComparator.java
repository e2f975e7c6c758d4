/*
 * Raw Comparator for EMConversation objects: compare casts both arguments and delegates to cmp.
 */
package com.app.pinealgland.activity;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * 按最后一条消息时间倒序排列会话
 */
class ConversationComparator implements Comparator {
    final DeleteMsgLoadRunnable outer;

    ConversationComparator(DeleteMsgLoadRunnable outer) {
        this.outer = outer;
    }

    @Override
    public int compare(Object o1, Object o2) {
        EMConversation conversation1 = (EMConversation) o1;
        EMConversation conversation2 = (EMConversation) o2;
        return cmp(conversation1, conversation2);
    }

    public int cmp(EMConversation conversation1, EMConversation conversation2) {
        // The arguments are swapped so the newer message sorts first: times 200 and 100 give
        // Long.compare(100, 200), which is negative.
        return Long.compare(conversation2.getLastMessage().getMsgTime(), conversation1.getLastMessage().getMsgTime());
    }
}
