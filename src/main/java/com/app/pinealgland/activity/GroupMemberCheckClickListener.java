/*
 * Click handler for a member row's checkbox that passes that row's holder, position and member to
 * the adapter's updateSelection.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.GroupMember;

class GroupMemberCheckClickListener implements android.view.View.OnClickListener {
    final GroupMemberListActivity.GroupMemberAdapter adapter;
    final GroupMemberListActivity.GroupMemberViewHolder holder;
    final int position;
    final GroupMember member;

    GroupMemberCheckClickListener(GroupMemberListActivity.GroupMemberAdapter groupMemberAdapter, GroupMemberListActivity.GroupMemberViewHolder groupMemberViewHolder, int i, GroupMember groupmember) {
        adapter = groupMemberAdapter;
        holder = groupMemberViewHolder;
        // The position and member are fixed at construction, so a reused row needs a new listener
        // to report its current data.
        position = i;
        member = groupmember;
    }

    public void onClick(View view) {
        adapter.updateSelection(holder, position, member);
    }
}
