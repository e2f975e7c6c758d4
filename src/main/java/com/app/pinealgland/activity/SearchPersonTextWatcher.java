/*
 * Caps SearchPersonActivity's input at 15 characters and keeps the action label in step. Past 15
 * characters, the text from before the edit is restored with a toast; the label reads cancel when
 * the field is empty and search otherwise.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchPersonTextWatcher implements TextWatcher {
    final SearchPersonActivity activity;
    private String lastText;

    SearchPersonTextWatcher(SearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Saved before every edit so that afterTextChanged can roll it back.
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 15) {
            activity.showToast("搜索内容不能超过15个字！", false);
            // setText fires this watcher again, but the restored text was within the limit, so the
            // nested call only updates the label.
            activity.searchInput.setText(lastText);
            activity.searchInput.setSelection(activity.searchInput.getText().length());
        }
        if (TextUtils.isEmpty(activity.searchInput.getText().toString())) {
            activity.cancelView.setText("取消");
        } else {
            activity.cancelView.setText("搜索");
        }
    }
}
