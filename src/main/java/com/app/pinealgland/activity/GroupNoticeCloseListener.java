/*
 * Click handler that finishes the group notice activity without sending any notice text that is
 * still being edited.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * 关闭页面
 */
class GroupNoticeCloseListener implements android.view.View.OnClickListener {
    final GroupNoticeActivity activity;

    GroupNoticeCloseListener(GroupNoticeActivity groupNoticeActivity) {
        activity = groupNoticeActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
