/*
 * Click handler that forwards to the chat presenter's tryFinish, leaving any decision about
 * finishing to the presenter.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatFinishClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatFinishClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.tryFinish();
    }
}
