/*
 * Click handler that flips the message switch checkbox, then passes its new state and the group
 * number to the presenter's setGroupBlocked. A checked box therefore sends false.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailNotifyToggleListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailNotifyToggleListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.msgSwitchCheck.setChecked(!activity.msgSwitchCheck.isChecked());
        activity.presenter.setGroupBlocked(activity.msgSwitchCheck.isChecked(), activity.groupNo);
    }
}
