/*
 * Item click handler for the member list that opens the zone screen of the tapped member.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class GroupDetailMemberClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GroupDetailActivity activity;

    GroupDetailMemberClickListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onItemClick(AdapterView view, View adapterView, int i, long l) {
        // The row is read from the activity's member adapter at the clicked position, so that
        // adapter must hold UserEntity items or the cast fails.
        ActivityIntentHelper.toZoneActivity(this.activity, ((UserEntity) this.activity.memberAdapter.getItem(i)).getUid());
    }
}
