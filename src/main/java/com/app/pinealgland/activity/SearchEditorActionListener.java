/*
 * Runs SearchActivity's search from the keyboard: the IME search action or an Enter key event
 * clears old results, searches the typed text and hides the keyboard.
 */
package com.app.pinealgland.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
        // arg2 is null for plain IME actions, hence the null check; returning true consumes the
        // event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.resultAdapter.clear();
            activity.search(activity.searchArea.getText().toString());
            activity.hideKeyBoard();
            return true;
        }
        return false;
    }
}
