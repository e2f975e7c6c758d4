/*
 * Dialog button handler that only dismisses the dialog; onClick never reads the stored phone
 * fragment.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

class ChatPhoneDismissListener implements DialogInterface.OnClickListener {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneDismissListener(ChatPhoneFragment fragment) {
        this.chatPhoneFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
