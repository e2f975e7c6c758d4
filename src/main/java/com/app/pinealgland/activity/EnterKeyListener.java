/*
 * Editor action listener for the nickname input: it reports an action as handled only when a key
 * event exists and is Enter, so actions that arrive without an event pass through.
 */
package com.app.pinealgland.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
    final AddSmallNameActivity activity;

    EnterKeyListener(AddSmallNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //屏蔽回车键
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
