/*
 * Runs a search from the keyboard's search action or the Enter key. Empty input shows a toast;
 * other input calls the static search method.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class SearchKeyListener implements TextView.OnEditorActionListener {
    final SearchPersonResultActivity activity;
    final EditText editText;

    SearchKeyListener(SearchPersonResultActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The && binds tighter than the ||. The event is null for plain IME actions, so it is
        // checked for null before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String keyword = editText.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                activity.showToast("搜索内容不能为空！", false);
            } else {
                SearchPersonResultActivity.search(activity, keyword);
            }
            // Returns true for both empty and non-empty input, so the action counts as handled
            // either way. Any other action returns false.
            return true;
        }
        return false;
    }
}
