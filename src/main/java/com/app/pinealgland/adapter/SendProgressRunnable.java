/*
 * One timer tick on the UI thread. It shows the message's progress percentage and, once the status
 * is SUCCESS or FAIL, updates the row and cancels the timer so the ticks stop.
 */
package com.app.pinealgland.adapter;

import com.app.pinealgland.utils.ToastUtils;
import com.easemob.chat.EMMessage;

class SendProgressRunnable implements Runnable {
	final SendProgressTask task;

	SendProgressRunnable(SendProgressTask sendProgressTask) {
		task = sendProgressTask;
	}

	@Override
	public void run() {
		task.item.selfPicProgressText.setText(task.message.progress + "%");
		// Any other status leaves the timer running for the next tick.
		if (task.message.status == EMMessage.Status.SUCCESS) {
			task.adapter.showSuccessStatus(task.item);
			task.timer.cancel();
		} else if (task.message.status == EMMessage.Status.FAIL) {
			task.adapter.showFailStatus(task.item);
			ToastUtils.showShortToast(
					task.adapter.chatActivity,
					"发送消息失败,请检查网络或稍候重试");
			task.timer.cancel();
		}

	}
}
