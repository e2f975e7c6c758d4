/*
 * A dialog button listener for SettingActivity. On click it shows a loading dialog and then calls
 * uploadChatLog, leaving the dialog for later code to close.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class BackupConfirmListener implements android.content.DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    BackupConfirmListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        settingActivity.showLoadingDialog("\u6b63\u5728\u5907\u4efd\uff0c\u8bf7\u7a0d\u7b49\uff01");
        settingActivity.uploadChatLog();
    }
}
