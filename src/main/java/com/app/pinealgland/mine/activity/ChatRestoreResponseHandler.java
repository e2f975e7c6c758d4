/*
 * Writes a downloaded chat database for SettingActivity into the app's databases directory. When
 * the write succeeds it moves on to logoutEasemob for the same userId. If the write fails, or the
 * HTTP request fails, it shows a toast and closes the loading dialog.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.utils.FileUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ChatRestoreResponseHandler extends AsyncHttpResponseHandler {

    final SettingActivity settingActivity;
    final String userId;

    ChatRestoreResponseHandler(SettingActivity settingactivity, String s) {
        settingActivity = settingactivity;
        userId = s;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        // For example, userId u1 and package p give the directory /data/data/p/databases and the
        // file name u1_emmsg.db.
        boolean flag = FileUtils.writeBytesToFile(abyte0, (new StringBuilder()).append("/data/data/").append(settingActivity.getPackageName()).append("/databases").toString(), (new StringBuilder()).append(userId).append("_emmsg.db").toString());
        if (flag) {
            // The loading dialog is left open on this path; this handler does not close it.
            settingActivity.logoutEasemob(userId);
        } else {
            settingActivity.showToast("\u804a\u5929\u8bb0\u5f55\u8fd8\u539f\u5931\u8d25\uff01", false);
            settingActivity.cancelLoadingDialog();
        }
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        settingActivity.showToast("\u804a\u5929\u8bb0\u5f55\u8fd8\u539f\u5931\u8d25\uff01", false);
        settingActivity.cancelLoadingDialog();
    }


}
