/*
 * Click handler bound to one member row that opens a chat screen with that member's uid and the
 * mode string "chat", started from the adapter's activity.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.logic.ActivityIntentHelper;

class GroupMemberChatClickListener implements android.view.View.OnClickListener {
    final GroupMemberListActivity.GroupMemberAdapter adapter;
    final GroupMember member;

    GroupMemberChatClickListener(GroupMemberListActivity.GroupMemberAdapter groupMemberAdapter, GroupMember groupmember) {
        adapter = groupMemberAdapter;
        member = groupmember;
    }

    public void onClick(View view) {
        ActivityIntentHelper.toChatActivity(adapter.activity, member.getUid(), "chat");
    }
}
