/*
 * SDK send callback for one chat row. It moves every result onto the chat activity's UI thread,
 * because Android views may only be changed there.
 */
package com.app.pinealgland.activity.adapter;

import com.easemob.EMCallBack;

class SendCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
    final ChatMessageAdapter.ViewHolder holder;
    final boolean showProgress;

    SendCallback(ChatMessageAdapter chatMessageAdapter, ChatMessageAdapter.ViewHolder viewHolder, boolean flag) {
        adapter = chatMessageAdapter;
        holder = viewHolder;
        showProgress = flag;
    }

    @Override
    public void onSuccess() {
        adapter.chatActivity.runOnUiThread(new SendSuccessTask(this));
    }

    @Override
    public void onError(int i, String s) {
        // The error code and text are not used; every failure shows the same status and toast.
        adapter.chatActivity.runOnUiThread(new SendErrorTask(this));
    }

    @Override
    public void onProgress(int i, String s) {
        // The progress value is passed on as given, and showProgress decides whether it is shown.
        adapter.chatActivity.runOnUiThread(new SendProgressTask(this, i));
    }
}
