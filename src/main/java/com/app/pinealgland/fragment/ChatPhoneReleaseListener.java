/*
 * Dialog button handler that marks the phone fragment's call as released, hides its call buttons,
 * asks it to release the call, then dismisses the dialog.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

class ChatPhoneReleaseListener implements DialogInterface.OnClickListener {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneReleaseListener(ChatPhoneFragment fragment) {
        this.chatPhoneFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // released is set before setCallRelease runs; ChatPhoneHangupListener is what sets it back
        // to false.
        this.chatPhoneFragment.released = true;
        this.chatPhoneFragment.hideCallButtons();
        this.chatPhoneFragment.setCallRelease();
        dialog.dismiss();
    }
}
