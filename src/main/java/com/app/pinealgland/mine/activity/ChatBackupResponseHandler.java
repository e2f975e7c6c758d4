/*
 * The HTTP handler for a chat log backup upload from SettingActivity. On success it shows a toast,
 * posts message 855 to the activity's handler, closes the loading dialog and stores the current
 * time as backup_date. On failure it only shows a toast and closes the dialog.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.data.other.SharePref;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Date;

import cz.msebera.android.httpclient.Header;

class ChatBackupResponseHandler extends AsyncHttpResponseHandler {
    final SettingActivity settingActivity;

    ChatBackupResponseHandler(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        settingActivity.showToast("\u5907\u4efd\u804a\u5929\u8bb0\u5f55\u6210\u529f\uff01", false);
        settingActivity.handler.sendEmptyMessage(855);
        settingActivity.cancelLoadingDialog();
        // The stored text comes from the activity's dateFormat. SettingBackupHandler reads it back
        // under the same key and shows it before the status text.
        SharePref.getInstance().saveString("backup_date", settingActivity.dateFormat.format(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        settingActivity.showToast("\u5907\u4efd\u804a\u5929\u8bb0\u5f55\u5931\u8d25\uff01", false);
        settingActivity.cancelLoadingDialog();
    }
}
