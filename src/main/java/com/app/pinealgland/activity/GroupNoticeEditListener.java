/*
 * Click handler for the notice screen's right-hand text button that switches between edit mode and
 * save mode based on the label currently shown.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupNoticeEditListener implements android.view.View.OnClickListener {
    final GroupNoticeActivity activity;

    GroupNoticeEditListener(GroupNoticeActivity groupNoticeActivity) {
        activity = groupNoticeActivity;
    }

    public void onClick(View view) {
        String text = activity.rightText.getText().toString();
        if("编辑".equals(text)) {
            activity.setEditable(true);
            activity.rightText.setText("保存");
        } else if("保存".equals(text)) {
            activity.setEditable(false);
            activity.rightText.setText("编辑");
            // The label variable is reused to hold the notice text, which is both sent to the
            // server and kept by the callback for the result intent.
            text = activity.noticeEdit.getText().toString();
            activity.updateNotice(activity.groupNo, text, new GroupNoticeSaveCallback(this, text));
        }

    }

}
