/*
 * When a dialog button is pressed, runs the activity's keyboard height check, shows a confirmation
 * toast and closes the release screen. Which button was pressed is ignored.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ReleaseConfirmListener implements DialogInterface.OnClickListener {
    ReleaseConfirmListener(ReleaseNeedActivity activity) {
        this.activity = activity;
    }

    final ReleaseNeedActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.checkKeyboardHeight();
        this.activity.showToast("确定", false);
        this.activity.finish();
    }
}
