/*
 * Tracks the send of one row's chat message. Progress and success are posted to the UI thread as
 * ShowProgressRunnable and HideProgressRunnable, which read holder and adapter back from this
 * object. Errors show a short toast.
 */
package com.app.pinealgland.adapter;

import com.app.pinealgland.utils.ToastUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {
    final NewMessageAdapter adapter;
    final NewMessageAdapter.ViewHolder holder;
    final EMMessage message;

    MessageSendCallback(NewMessageAdapter newMessageAdapter, NewMessageAdapter.ViewHolder viewHolder, EMMessage eMMessage) {
        adapter = newMessageAdapter;
        holder = viewHolder;
        message = eMMessage;
    }

    @Override
    public void onSuccess() {
        adapter.chatActivity.runOnUiThread(new HideProgressRunnable(this));
    }

    /**
     * The String parameter shadows the message field, so the toast shows the SDK's error text, not
     * the chat message.
     */
    @Override
    public void onError(int code, String message) {
        ToastUtils.showShortToast(adapter.chatActivity, message);
    }

    @Override
    public void onProgress(int progress, String status) {
        // Only image messages get a percentage; progress for other types is ignored.
        if (message.getType() == EMMessage.Type.IMAGE) {
            adapter.chatActivity.runOnUiThread(new ShowProgressRunnable(this, progress));
        }
    }
}
