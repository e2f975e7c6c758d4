/*
 * Long-press handler for a group conversation row that asks for confirmation before deleting it.
 * The dialog's button handler reads this listener's adapter and group.
 */
package com.app.pinealgland.activity.adapter;

import android.view.View;

import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.ChatSessionEntity;

class GroupItemLongClickListener implements View.OnLongClickListener {
    final ConversationListAdapter adapter;
    final ChatSessionEntity group;

    GroupItemLongClickListener(ConversationListAdapter adapter, ChatSessionEntity group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View view) {
        CommonDialog.createMessageDialog(adapter.getContext(), "您确定删除群【" + group.getGroupName() + "】的会话吗？",
                new DeleteConversationListener(this)).show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
