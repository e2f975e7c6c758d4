/*
 * Switches SearchActivity's action button label to search when the input has any text and to
 * cancel when it is empty; SearchActionClickListener reads that label to decide what a click does.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.cancelButton.setText("搜索");
        } else {
            activity.cancelButton.setText("取消");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
