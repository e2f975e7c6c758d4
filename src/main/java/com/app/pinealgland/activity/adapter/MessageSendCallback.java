/*
 * Reports the progress and end of a picture transfer to one chat row: each SDK callback is
 * forwarded through the adapter's chat activity to the UI thread, where it changes the holder's
 * loading views or redraws the list.
 */
package com.app.pinealgland.activity.adapter;

import android.view.View;

import com.app.pinealgland.utils.ToastUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Download of a received picture: shows the percentage, and when done hides the loading layout
 * and redraws the list. SDK callbacks may come off the UI thread, so view changes are posted there.
 */
class MessageSendCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
    final ChatMessageAdapter.ViewHolder holder;
    final EMMessage message;

    MessageSendCallback(ChatMessageAdapter chatMessageAdapter, ChatMessageAdapter.ViewHolder viewHolder, EMMessage message) {
        adapter = chatMessageAdapter;
        holder = viewHolder;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        adapter.chatActivity.runOnUiThread(() -> {
            holder.otherPicLoadingLayout.setVisibility(View.GONE);
            // notifyDataSetChanged rebinds every visible row, so the finished picture is drawn by
            // the normal binding path rather than by this callback.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onError(int code, String error) {
        // On failure only a toast with the SDK's text appears; the loading layout and the last
        // percentage stay as they were.
        adapter.chatActivity.runOnUiThread(() -> ToastUtils.showShortToast(adapter.chatActivity, error));
    }

    @Override
    public void onProgress(int progress, String status) {
        // The progress value is shown as given, e.g. 42 becomes "42%", with no clamping.
        adapter.chatActivity.runOnUiThread(() -> holder.otherPicLoadingText.setText(progress + "%"));
    }
}
