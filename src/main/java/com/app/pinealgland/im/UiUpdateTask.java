/*
 * Reads the message, row holder, adapter and timer held by its MessageTimerTask. It shows the
 * progress, for example 45 as "45%". On SUCCESS or FAIL it updates the row's status and stops the
 * timer; any other status leaves the timer running.
 */
package com.app.pinealgland.im;

import com.app.pinealgland.utils.ToastUtils;
import com.easemob.chat.EMMessage;

/**
 * 在界面线程上显示图片消息的发送进度；发送成功或失败后停掉计时器。
 */
class UiUpdateTask implements Runnable {
    final MessageTimerTask task;

    UiUpdateTask(MessageTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.progressText.setText(task.message.progress + "%");
        if (task.message.status == EMMessage.Status.SUCCESS) {
            task.adapter.showSuccessStatus(task.holder);
            task.adapter.stopTimer(task.message, task.timer);
        } else if (task.message.status == EMMessage.Status.FAIL) {
            task.adapter.showFailStatus(task.holder);
            ToastUtils.showShortToast(task.adapter.context, "发送消息失败,请检查网络或稍候重试");
            task.adapter.stopTimer(task.message, task.timer);
        }
    }
}
