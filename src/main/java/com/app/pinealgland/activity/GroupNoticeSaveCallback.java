/*
 * Result callback for saving a group notice. Success shows the message, stamps the time text with
 * the current time and returns the notice and its time to the caller. Failure shows the message
 * and restores the activity's notice value into the field.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.activity.ResultCallbacks.ResultCallback;

import java.util.Date;

class GroupNoticeSaveCallback implements ResultCallback {
    final GroupNoticeEditListener parent;
    final String notice;

    GroupNoticeSaveCallback(GroupNoticeEditListener groupNoticeEditListener, String s) {
        parent = groupNoticeEditListener;
        notice = s;
    }

    @Override
    public void onSuccess(String msg) {
        parent.activity.showToast(msg, false);
        // 设置成功
        parent.activity.noticeTimeText.setText(this.parent.activity.dateFormat.format(new Date(System.currentTimeMillis())));
        Intent commitIntent = new Intent();
        commitIntent.putExtra("notice", this.notice);
        // The time is returned as epoch milliseconds in string form, while the screen text uses
        // the activity's dateFormat. The two clock reads are separate calls.
        commitIntent.putExtra("noticeTime", String.valueOf(System.currentTimeMillis()));
        parent.activity.setResult(Activity.RESULT_OK, commitIntent);
    }

    @Override
    public void onError(String msg) {
        parent.activity.showToast(msg, false);
        parent.activity.noticeEdit.setText(parent.activity.notice);
    }
}
