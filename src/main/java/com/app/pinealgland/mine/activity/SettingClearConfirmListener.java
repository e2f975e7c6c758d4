/*
 * The confirm button of the cache-clearing dialog. It calls SettingActivity.clearCache directly,
 * with no loading dialog shown first.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class SettingClearConfirmListener implements android.content.DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    SettingClearConfirmListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        settingActivity.clearCache();
    }
}
