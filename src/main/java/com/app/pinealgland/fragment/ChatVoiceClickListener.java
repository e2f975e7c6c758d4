/*
 * Blocks voice messages before an order exists by showing the tip "cannot send voice without an
 * order" on every tap.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class ChatVoiceClickListener implements View.OnClickListener {
    final ChatMessageFragment fragment;

    ChatVoiceClickListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showChatMessageTips("未下单无法发送语音");
    }
}
