/*
 * Runs on the UI thread after a failed send. It marks the row as failed and tells the user to
 * check the network or try again.
 */
package com.app.pinealgland.activity.adapter;

import com.app.pinealgland.utils.ToastUtils;

class SendErrorTask implements Runnable {
    final SendCallback callback;

    SendErrorTask(SendCallback sendCallback) {
        callback = sendCallback;
    }

    @Override
    public void run() {
        callback.adapter.showFailStatus(callback.holder);
        ToastUtils.showShortToast(callback.adapter.chatActivity, "发送消息失败,请检查网络或稍候重试");
    }
}
