/*
 * Switches the shared button's label as the query changes: any text shows "搜索" and empty text
 * shows "取消", and ListenerSearchButtonListener reads that label to choose between searching and
 * closing.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ListenerSearchTextWatcher implements TextWatcher {

    final Listener_SearchActivity activity;

    ListenerSearchTextWatcher(Listener_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.cancelButton.setText("搜索");
        } else {
            activity.cancelButton.setText("取消");
        }
    }

}
