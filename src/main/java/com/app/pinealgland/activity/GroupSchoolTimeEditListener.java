/*
 * Click handler for the time screen's right-hand text button that switches between edit and save
 * labels. On save it locks the field, resets the label and sends the typed text along with a
 * callback that holds it.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupSchoolTimeEditListener implements android.view.View.OnClickListener {
    final GroupSchoolBeginsTimeActivity activity;

    GroupSchoolTimeEditListener(GroupSchoolBeginsTimeActivity groupSchoolBeginsTimeActivity) {
        activity = groupSchoolBeginsTimeActivity;
    }

    public void onClick(View view) {
        String text = activity.rightText.getText().toString();
        if("编辑".equals(text)) {
             // 切换编辑
            activity.setEditable(true);
            activity.rightText.setText("保存");
        } else if("保存".equals(text)) {
            activity.setEditable(false);
            activity.rightText.setText("编辑");
            text = activity.timeEdit.getText().toString();
            activity.updateSchoolBeginsTime(activity.groupNo, text, new GroupSchoolTimeSaveCallback(this, text));
        }

    }
}
