/*
 * Click handler that forwards taps on the chat title to the presenter's clickTitle method.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatTitleClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatTitleClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.clickTitle();
    }
}
