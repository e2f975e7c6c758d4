/*
 * A main-thread task queued by ChatRestoreCallback on success. It closes SettingActivity's loading
 * dialog and then shows a toast.
 */
package com.app.pinealgland.mine.activity;

class ChatRestoreDoneTask implements Runnable {
    final ChatRestoreCallback callback;

    ChatRestoreDoneTask(ChatRestoreCallback chatrestorecallback) {
        callback = chatrestorecallback;
    }

    @Override
    public void run() {
        callback.settingActivity.cancelLoadingDialog();
        callback.settingActivity.showToast("\u804a\u5929\u8bb0\u5f55\u8fd8\u539f\u6210\u529f\uff01", false);
    }
}
