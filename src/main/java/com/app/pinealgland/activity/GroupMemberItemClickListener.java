/*
 * Click handler for one member row whose effect depends on the activity's type. In "group" mode it
 * toggles the row's checkbox and updates the selection. In "@" and "gift" modes it returns the
 * member to the caller as RESULT_OK and closes the list. Any other type leaves the tap without
 * effect.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.GroupMember;

class GroupMemberItemClickListener implements android.view.View.OnClickListener {
    final GroupMemberListActivity.GroupMemberAdapter adapter;
    final GroupMemberListActivity.GroupMemberViewHolder holder;
    final int position;
    final GroupMember member;

    GroupMemberItemClickListener(GroupMemberListActivity.GroupMemberAdapter groupMemberAdapter, GroupMemberListActivity.GroupMemberViewHolder groupMemberViewHolder, int i, GroupMember groupmember) {
        adapter = groupMemberAdapter;
        holder = groupMemberViewHolder;
        position = i;
        member = groupmember;
    }

    public void onClick(View view) {
        if("group".equals(adapter.activity.type)) {
            // The checkbox is flipped before updateSelection, so the holder passed on already
            // shows the new state.
            if(holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }

            adapter.updateSelection(holder, position, member);
        } else if("@".equals(adapter.activity.type)) {
            Intent intent = new Intent();
            intent.putExtra("toUid", member.getUid());
            intent.putExtra("username", member.getUsername());
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
        } else if("gift".equals(adapter.activity.type)) {
            Intent giftIntent= new Intent();
            giftIntent.putExtra("toUid", member.getUid());
            // Gift mode returns the group number as subId, where "@" mode sends the member's
            // username instead.
            giftIntent.putExtra("subId", adapter.activity.groupNo);
            adapter.activity.setResult(Activity.RESULT_OK, giftIntent);
            adapter.activity.finish();
        }

    }
}
