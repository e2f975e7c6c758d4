/*
 * A dialog button listener that dismisses its own dialog and starts no restore. In this code,
 * RestoreConfirmListener is the listener that calls restoreChatLog.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class RestoreDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    RestoreDialogDismissListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
