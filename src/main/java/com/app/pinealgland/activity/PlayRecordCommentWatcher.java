/*
 * Caps the comment input at 200 characters.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PlayRecordCommentWatcher implements TextWatcher {
    private final PlayRecordListActivity activity;

    PlayRecordCommentWatcher(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Past the limit it shows a toast and cuts the text to its first 200 characters. For
        // example, a paste reaching 205 keeps characters 0 to 199, and the nested call that
        // setText triggers sees exactly 200, which passes.
        if (s.length() > 200) {
            activity.showToast("最少输入一个中文最多输入200个数字", false);
            activity.commentInput.setText(activity.commentInput
                    .getText().toString().subSequence(0, 200));
        }
    }

}
