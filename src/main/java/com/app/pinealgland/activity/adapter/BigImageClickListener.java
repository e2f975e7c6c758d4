/*
 * Click listener for a large emoji in the chat that opens a full-screen Dialog showing the
 * drawable resId, scaled to fit.
 */
package com.app.pinealgland.activity.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

/**
 * A tap on a big emoji shows it full screen; a tap on that closes it.
 */
class BigImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int resId;

    BigImageClickListener(ChatMessageAdapter chatMessageAdapter, int resId) {
        adapter = chatMessageAdapter;
        this.resId = resId;
    }

    @Override
    public void onClick(View v) {
        // A new Dialog and ImageView are built on every tap, with the chat activity as their
        // context, and nothing keeps them after dismissal.
        final Dialog dialog = new Dialog(adapter.chatActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(adapter.chatActivity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(resId);
        // The lambda captures this tap's dialog, so tapping the image dismisses the dialog it sits
        // in.
        image.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }
}
