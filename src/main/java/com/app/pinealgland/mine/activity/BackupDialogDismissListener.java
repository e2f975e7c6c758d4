/*
 * A dialog button listener that only dismisses its own dialog. It starts no backup and changes
 * nothing in SettingActivity.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class BackupDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    BackupDialogDismissListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
