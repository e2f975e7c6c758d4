/*
 * Runs a search when the keyboard's search action or Enter is pressed in the search box, then
 * hides the keyboard, repeating the search button's steps.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.pinealgland.data.other.SharePref;

class ListenerSearchEditorListener implements TextView.OnEditorActionListener {

    final Listener_SearchActivity activity;

    ListenerSearchEditorListener(Listener_SearchActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_SEARCH fires even on empty text, while the Enter branch needs a non-null key
        // event and at least one character.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && v.getText().length() > 0)) {
            // As with the button, initLifecycleHelper runs only for text that matches none of
            // jilu1, jilu2 and jilu3.
            if (!activity.searchEdit.getText().toString().equals(SharePref.getInstance().getString("jilu1")) && !activity.searchEdit.getText().toString().equals(SharePref.getInstance().getString("jilu2")) && !activity.searchEdit.getText().toString().equals(SharePref.getInstance().getString("jilu3"))) {
                activity.initLifecycleHelper();
            }
            activity.noResultView.setVisibility(View.GONE);
            activity.resultAdapter.clear();
            activity.searchRecharge(activity.searchEdit.getText().toString());
            activity.hideKeyBoard();
            // Returning true consumes the action; returning false leaves other actions to their
            // default handling.
            return true;
        }
        return false;
    }
}
