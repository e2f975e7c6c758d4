/*
 * Dialog confirm handler that logs the typed invite code at error level, then passes the same text
 * to the share screen's submitInviteCode.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

import com.app.pinealgland.AppLogger;

class ShareConfirmListener implements DialogInterface.OnClickListener {
    final ShareAppActivity activity;

    ShareConfirmListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppLogger.error("-----" + this.activity.inviteCodeInput.getText().toString());
        // The field is read again here, so the submitted text is whatever the input holds at this
        // moment.
        this.activity.submitInviteCode(this.activity.inviteCodeInput.getText().toString());
    }
}
