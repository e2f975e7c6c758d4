/*
 * Click handler that opens the end-service dialog on the phone fragment, but only while no call is
 * in progress.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class ChatPhoneCallClickListener implements View.OnClickListener {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneCallClickListener(ChatPhoneFragment fragment) {
        this.chatPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // While isCalling() is true, the click does nothing.
        if (!this.chatPhoneFragment.isCalling()) {
            this.chatPhoneFragment.showEndServiceDialog();
        }
    }
}
