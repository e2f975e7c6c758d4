/*
 * Dialog button handler that only dismisses its dialog, whatever button index is reported, and
 * leaves the group detail activity and presenter untouched.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class GroupDetailDismissListener implements android.content.DialogInterface.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailDismissListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
