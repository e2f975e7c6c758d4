/*
 * Dialog confirm handler that asks the member list presenter to delete for the activity's group
 * number, whatever button index is reported.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class GroupMemberDeleteListener implements android.content.DialogInterface.OnClickListener {
    final GroupMemberListActivity activity;

    GroupMemberDeleteListener(GroupMemberListActivity groupMemberListActivity) {
        activity = groupMemberListActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.delete(activity.groupNo);
    }
}
