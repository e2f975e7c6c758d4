/*
 * Click handler that forwards right-button taps to the chat presenter's clickRightBtn, which holds
 * all the logic.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatRightBtnClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatRightBtnClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.clickRightBtn();
    }
}
