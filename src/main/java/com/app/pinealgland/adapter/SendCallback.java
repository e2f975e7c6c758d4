/*
 * Receives IM send results for one message row and forwards success, error and progress to
 * runnables posted on the chat activity's UI thread, so the row's views are changed only there.
 */
package com.app.pinealgland.adapter;

import com.easemob.EMCallBack;

class SendCallback implements EMCallBack {
	final NewMessageAdapter.ViewHolder item;
	final NewMessageAdapter adapter;
	final boolean showProgress;

	SendCallback(NewMessageAdapter newMessageAdapter, NewMessageAdapter.ViewHolder holder, boolean showProgress) {
		adapter = newMessageAdapter;
		this.item = holder;
		this.showProgress = showProgress;
	}

	@Override
	public void onSuccess() {
		adapter.chatActivity.runOnUiThread(new SendSuccessRunnable(this));
	}

	@Override
	public void onError(int arg0, String arg1) {
		adapter.chatActivity.runOnUiThread(new SendErrorRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status) {
		// Progress is posted every time but is shown only when showProgress is set.
		adapter.chatActivity.runOnUiThread(new SendProgressUpdateRunnable(this,progress));
	}

}
