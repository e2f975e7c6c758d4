/*
 * Click handler that forwards a tap straight to the chat fragment's presenter through
 * clickGiftBtn, with no checks of its own.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class ChatGiftClickListener implements View.OnClickListener {
    final ChatMessageFragment fragment;

    ChatGiftClickListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.clickGiftBtn();
    }
}
