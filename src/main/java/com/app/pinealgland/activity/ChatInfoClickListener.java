/*
 * Click handler on the info button that opens the end-order dialog through
 * ChatActivity.showEndOrderDialog.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatInfoClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatInfoClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEndOrderDialog();
    }
}
