/*
 * On the UI thread, marks the row as failed and tells the user to check the network or try again
 * later.
 */
package com.app.pinealgland.adapter;

import com.app.pinealgland.utils.ToastUtils;

class SendErrorRunnable implements Runnable {
	final SendCallback callback;
	SendErrorRunnable(SendCallback sendCallback) {
		callback = sendCallback;
	}

	@Override
	public void run() {
		callback.adapter.showFailStatus(callback.item);
		ToastUtils.showShortToast(callback.adapter.chatActivity, "发送消息失败,请检查网络或稍候重试");
	}

}
