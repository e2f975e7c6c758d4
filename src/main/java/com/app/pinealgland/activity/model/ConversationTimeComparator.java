/*
 * Comparator for sorting pairs of a Long key and a conversation so that the pair with the largest
 * key comes first.
 */
package com.app.pinealgland.activity.model;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * Orders conversation pairs by their Long key, largest first.
 */
class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {

    final ConversationModel owner;

    ConversationTimeComparator(ConversationModel owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Pair<Long, EMConversation> lhs,
            Pair<Long, EMConversation> rhs) {
        // Equal keys, by reference or by equals, give 0. Otherwise a larger rhs returns 1, so with
        // keys 5 and 9 the pair keyed 9 sorts ahead. A null key on only one side reaches the
        // unboxing below and throws.
        if (lhs.first == rhs.first || lhs.first != null && lhs.first.equals(rhs.first)) {
            return 0;
        }
        if(rhs.first > lhs.first){
            return 1;
        }else{
            return -1;
        }

    }
}
