/*
 * Updates SettingActivity's backup status label from handler messages. Message 582 shows one fixed
 * text and clears backedUp. Message 855 reloads backup_date from SharePref, shows it and sets
 * backedUp. Any other code is ignored.
 */
package com.app.pinealgland.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.pinealgland.data.other.SharePref;

class SettingBackupHandler extends Handler {
    final SettingActivity settingActivity;

    SettingBackupHandler(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 582:
                settingActivity.backupStatus.setText("\u672a\u5907\u4efd");
                settingActivity.backedUp = false;
                return;

            case 855:
                settingActivity.backupDate = SharePref.getInstance().getString("backup_date");
                // This case uses break rather than return, so only it reaches the label update
                // below.
                break;
        }
        // With no saved date, the label is the fixed text alone. With a date d, it reads d, a
        // space, then the fixed text.
        if (TextUtils.isEmpty(settingActivity.backupDate))
            settingActivity.backupStatus.setText("\u5df2\u5907\u4efd");
        else
            settingActivity.backupStatus.setText((new StringBuilder()).append(settingActivity.backupDate).append(" \u5df2\u5907\u4efd").toString());
        settingActivity.backedUp = true;
    }
}
