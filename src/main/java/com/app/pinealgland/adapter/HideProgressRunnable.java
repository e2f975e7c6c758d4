/*
 * Runs on the UI thread after an image send succeeds. It hides the holder's loading overlay and
 * redraws the chat list through the adapter that the callback holds.
 */
package com.app.pinealgland.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final MessageSendCallback callback;

    HideProgressRunnable(MessageSendCallback messageSendCallback) {
        callback = messageSendCallback;
    }

    @Override
    public void run() {
        callback.holder.otherPicLoadingLayout.setVisibility(View.GONE);
        callback.adapter.notifyDataSetChanged();
    }
}
