/*
 * Click handler that delegates to the chat presenter's clickFocus; the logic for this button lives
 * in the presenter.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatFocusClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatFocusClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.clickFocus();
    }
}
