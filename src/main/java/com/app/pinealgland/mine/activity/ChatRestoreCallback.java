/*
 * The callback for an IM SDK operation during the chat log restore. On success it logs userId back
 * in through ChatManager, then closes the dialog and shows a toast on the main thread via
 * ChatRestoreDoneTask. On error it shows a toast and closes the dialog, also on the main thread.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.im.ChatManager;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.EMCallBack;

class ChatRestoreCallback implements EMCallBack {

    final SettingActivity settingActivity;
    final String userId;

    ChatRestoreCallback(SettingActivity settingactivity, String s) {
        settingActivity = settingactivity;
        userId = s;
    }

    @Override
    public void onSuccess() {
        // The login is called before the UI task is queued, so the loading dialog stays up until
        // login has been started.
        ChatManager.getInstance().login(userId);
        ThreadUtils.runOnMain(new ChatRestoreDoneTask(this));
    }

    @Override
    public void onError(int i, String s) {
        // The error path updates the UI on the main thread too.
        ThreadUtils.runOnMain(() -> {
            settingActivity.showToast("\u804a\u5929\u8bb0\u5f55\u8fd8\u539f\u5931\u8d25\uff01", false);
            settingActivity.cancelLoadingDialog();
        });
    }

    @Override
    public void onProgress(int i, String s) {
    }


}
