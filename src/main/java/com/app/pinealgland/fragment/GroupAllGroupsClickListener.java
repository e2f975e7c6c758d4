/*
 * Click handler that records an analytics event through Umeng's MobclickAgent and then opens
 * AllGroupActivity from the group fragment.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.AllGroupActivity;
import com.umeng.analytics.MobclickAgent;

class GroupAllGroupsClickListener implements View.OnClickListener {
    final GroupFragment groupFragment;

    GroupAllGroupsClickListener(GroupFragment fragment) {
        this.groupFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the activity starts, with the fragment's host activity as
        // context.
        MobclickAgent.onEvent(this.groupFragment.getActivity(), "N_Message_Allgroups");
        Intent intent = new Intent(this.groupFragment.getActivity(), AllGroupActivity.class);
        this.groupFragment.startActivity(intent);
    }
}
