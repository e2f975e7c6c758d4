/*
 * Checks keyboard-submitted search text before SearchPersonActivity.search runs. The IME search
 * action or the Enter key triggers it, and the text is trimmed first. Empty input is refused and
 * cleared, and input shorter than five characters is refused with a toast.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchPersonEditorActionListener implements TextView.OnEditorActionListener {
    final SearchPersonActivity activity;

    SearchPersonEditorActionListener(SearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String content = activity.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                activity.showToast("搜索内容不能为空！", false);
                activity.searchInput.setText("");
            } else {
                // Length is measured on the trimmed text, e.g. "  abcd " becomes "abcd", length 4,
                // and is refused.
                int length = content.length();
                if (length < 5) {
                    activity.showToast("搜索内容不能少于5个字！", false);
                } else {
                    activity.search(content);
                }
            }
            // The key event is consumed even when the text is refused.
            return true;
        }
        return false;
    }
}
