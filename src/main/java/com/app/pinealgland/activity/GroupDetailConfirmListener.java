/*
 * Dialog confirm handler that asks the presenter to block the group whose number the activity
 * holds, whatever button index is reported.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class GroupDetailConfirmListener implements android.content.DialogInterface.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailConfirmListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.blockGroup(activity.groupNo);
    }
}
