/*
 * Result callback for saving a group's schoolBeginsTime. Success shows the message and returns the
 * new text as RESULT_OK without closing the screen. Failure shows the message and resets the field
 * to the activity's schoolBeginsTime value.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.activity.ResultCallbacks.ResultCallback;

class GroupSchoolTimeSaveCallback implements ResultCallback {
    final GroupSchoolTimeEditListener parent;
    final String schoolBeginsTime;

    GroupSchoolTimeSaveCallback(GroupSchoolTimeEditListener groupSchoolTimeEditListener, String s) {
        parent = groupSchoolTimeEditListener;
        schoolBeginsTime = s;
    }

    @Override
    public void onSuccess(String msg) {
        parent.activity.showToast(msg, false);
        Intent intent = new Intent();
        intent.putExtra("schoolBeginsTime", schoolBeginsTime);
        parent.activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onError(String msg) {
        parent.activity.showToast(msg, false);
        parent.activity.timeEdit.setText(parent.activity.schoolBeginsTime);
    }
}
