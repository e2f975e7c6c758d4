/*
 * Confirmation handler that deletes a group conversation picked by a long press, using the adapter
 * and group held by the parent long-click listener.
 */
package com.app.pinealgland.activity.adapter;

import android.content.DialogInterface;

import com.easemob.chat.EMChatManager;

class DeleteConversationListener implements DialogInterface.OnClickListener {
    final GroupItemLongClickListener parent;
    DeleteConversationListener(GroupItemLongClickListener groupItemLongClickListener) {
        parent=groupItemLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The group is removed through the adapter and from its backing list, then the SDK
        // conversation is deleted by group id before the list redraws. The button index is
        // ignored.
        parent.adapter.remove(parent.group);
        parent.adapter.getList().remove(parent.group);
        EMChatManager.getInstance().deleteConversation(parent.group.getGroupId());
        EMChatManager.getInstance().getConversation(parent.group.getGroupId()).markAllMessagesAsRead();
        parent.adapter.notifyDataSetChanged();
    }
}
