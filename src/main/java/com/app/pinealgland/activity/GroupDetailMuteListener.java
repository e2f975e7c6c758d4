/*
 * Click handler that flips the do-not-disturb checkbox, then sends its new state and the group
 * number to the presenter. An unchecked box therefore leads to setNotDisturbing(true, groupNo).
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailMuteListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailMuteListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.msgNotDisturbCheck.setChecked(!activity.msgNotDisturbCheck.isChecked());
        activity.presenter.setNotDisturbing(activity.msgNotDisturbCheck.isChecked(), activity.groupNo);
    }
}
