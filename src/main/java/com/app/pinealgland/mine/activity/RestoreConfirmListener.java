/*
 * A dialog button listener for SettingActivity. It shows a loading dialog and then calls
 * restoreChatLog, leaving the closing of that dialog to later code.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class RestoreConfirmListener implements android.content.DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    RestoreConfirmListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        settingActivity.showLoadingDialog("\u6b63\u5728\u8fd8\u539f\uff0c\u8bf7\u7a0d\u7b49\uff01");
        settingActivity.restoreChatLog();
    }
}
