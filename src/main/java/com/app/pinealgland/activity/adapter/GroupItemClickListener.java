/*
 * Click handler for a conversation row that opens the group chat screen for the item at the stored
 * position.
 */
package com.app.pinealgland.activity.adapter;

import android.view.View;

import com.app.pinealgland.entity.ChatSessionEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class GroupItemClickListener implements View.OnClickListener {
    final ConversationListAdapter adapter;
    final int position;

    GroupItemClickListener(ConversationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up when the row is tapped, not when it was bound, so it is whatever
        // the adapter holds at that index at that time. The cast requires the item to be a
        // ChatSessionEntity.
        ChatSessionEntity chatSessionEntity = (ChatSessionEntity) adapter.getItem(position);
        ActivityIntentHelper.toGroupChatActivity(adapter.getContext(),
                chatSessionEntity.getGroupId(), chatSessionEntity.getGroupName(), (chatSessionEntity.getChatExtra()));
    }
}
