package com.app.pinealgland.activity;

import android.view.View;

class GroupNoticeEditListener implements android.view.View.OnClickListener {
    final GroupNoticeActivity activity;

    GroupNoticeEditListener(GroupNoticeActivity groupNoticeActivity) {
        activity = groupNoticeActivity;
    }

    /**
     * The button text holds the edit state; only "编辑" and "保存" are handled, other labels do
     * nothing.
     */
    public void onClick(View view) {
        String text = activity.editButton.getText().toString();
        if("编辑".equals(text)) {
            activity.setEditable(true);
            activity.editButton.setText("保存");
        } else if("保存".equals(text)) {
            activity.setEditable(false);
            activity.editButton.setText("编辑");
            // The field is read after locking so the callback stores exactly what was sent.
            text = activity.noticeInput.getText().toString();
            activity.updateNotice(activity.loadingView, text, new GroupNoticeSaveCallback(this, text));
        }

    }

}
