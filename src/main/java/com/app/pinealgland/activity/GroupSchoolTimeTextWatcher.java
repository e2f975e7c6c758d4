/*
 * Text watcher that caps the time field at 15 characters. It stores the text from before each
 * change in the activity's description field and puts it back when a change goes over the limit.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class GroupSchoolTimeTextWatcher implements TextWatcher {
    final GroupSchoolBeginsTimeActivity activity;

    GroupSchoolTimeTextWatcher(GroupSchoolBeginsTimeActivity groupSchoolBeginsTimeActivity) {
        activity = groupSchoolBeginsTimeActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Example: pasting 5 characters into a 12-character field gives 17, so the toast shows and
        // the 12 characters return with the cursor at their end.
        if(editable.length() > 15) {
            activity.showToast("开课时间内容字数不能超过15个汉字！", false);
            activity.timeEdit.setText(activity.description);
            activity.timeEdit.setSelection(activity.timeEdit.getText().length());
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        activity.description = charSequence.toString();
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
