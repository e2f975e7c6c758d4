/*
 * Orders ChatSessionEntity objects newest first by last message time, for GroupModel.sortGroups.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.ChatSessionEntity;

import java.util.Comparator;

class GroupComparator implements Comparator {

    final GroupModel model;

    GroupComparator(GroupModel model) {
        this.model = model;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByLastTime((ChatSessionEntity)object1, (ChatSessionEntity)object2);
    }

    public int compareByLastTime(ChatSessionEntity object1, ChatSessionEntity object2) {
        // Returns 1 when object2 is later, so later times sort first: times 100 and 200 end up
        // ordered 200, then 100.
        return (object1.getLastMsgTime() == object2.getLastMsgTime()) ? 0 : (object2.getLastMsgTime() > object1.getLastMsgTime() ? 1 : -1);
    }
}
