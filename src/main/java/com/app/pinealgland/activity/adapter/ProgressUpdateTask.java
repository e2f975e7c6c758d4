/*
 * UI-thread step of the progress poll. It shows the current percentage and settles the row once
 * the message has finished.
 */
package com.app.pinealgland.activity.adapter;

import com.app.pinealgland.utils.ToastUtils;
import com.easemob.chat.EMMessage;

class ProgressUpdateTask implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdateTask(ProgressTimerTask progressTimerTask) {
        task = progressTimerTask;
    }

    @Override
    public void run() {
        task.holder.selfPicProgressText.setText(new StringBuilder().append(task.message.progress).append("%").toString());
        // Only SUCCESS and FAIL stop the Timer. Any other status leaves it running, so later ticks
        // can show 45%, then 80%, then the success state.
        if (task.message.status == EMMessage.Status.SUCCESS) {
            task.adapter.showSuccessStatus(task.holder);
            task.timer.cancel();
        } else if (task.message.status == EMMessage.Status.FAIL) {
            task.adapter.showFailStatus(task.holder);
            ToastUtils.showShortToast(task.adapter.chatActivity, "发送消息失败,请检查网络或稍候重试");
            task.timer.cancel();
        }
    }
}
