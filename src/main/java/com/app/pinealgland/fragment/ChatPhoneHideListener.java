/*
 * Click handler that hides the phone fragment's buy-tips button; INVISIBLE keeps its layout space,
 * unlike GONE.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class ChatPhoneHideListener implements View.OnClickListener {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneHideListener(ChatPhoneFragment fragment) {
        this.chatPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.chatPhoneFragment.buyTipsButton.setVisibility(View.INVISIBLE);
    }
}
