/*
 * Click handler that starts a call on the phone fragment with argument 0, where
 * ChatPhoneOneClickListener passes 6.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class ChatPhoneClickListener implements View.OnClickListener {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneClickListener(ChatPhoneFragment fragment) {
        this.chatPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.chatPhoneFragment.startCall(0);
    }
}
