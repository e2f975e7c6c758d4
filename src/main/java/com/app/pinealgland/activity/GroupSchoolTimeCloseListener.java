/*
 * Click handler that finishes the schoolBeginsTime activity, closing the screen without saving any
 * edit.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupSchoolTimeCloseListener implements android.view.View.OnClickListener {
    final GroupSchoolBeginsTimeActivity activity;

    GroupSchoolTimeCloseListener(GroupSchoolBeginsTimeActivity groupSchoolBeginsTimeActivity) {
        activity = groupSchoolBeginsTimeActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
