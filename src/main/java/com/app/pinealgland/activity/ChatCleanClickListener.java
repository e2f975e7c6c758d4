/*
 * Click handler that tears down the chat screen's tour guide overlay by calling its cleanUp
 * method.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatCleanClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatCleanClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tourGuide.cleanUp();
    }
}
