/*
 * Click handler that starts a call on the phone fragment with argument 6, where
 * ChatPhoneClickListener passes 0.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class ChatPhoneOneClickListener implements View.OnClickListener {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneOneClickListener(ChatPhoneFragment fragment) {
        this.chatPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.chatPhoneFragment.startCall(6);
    }
}
