/*
 * Turns the result of a backup status request into a handler message for SettingActivity, ignoring
 * the response body. Success posts 855, which SettingBackupHandler treats as backed up. Failure
 * posts 582, which marks the log as not backed up.
 */
package com.app.pinealgland.mine.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ChatBackupStatusHandler extends AsyncHttpResponseHandler {

    final SettingActivity settingActivity;

    ChatBackupStatusHandler(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        settingActivity.handler.sendEmptyMessage(855);
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        settingActivity.handler.sendEmptyMessage(582);
    }
}
