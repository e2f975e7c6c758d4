/*
 * Runnable that cancels the shared ToastUtils toast and shows a short toast of the message with
 * the caller's context. It stores the new toast as the shared one, and any exception while
 * building or showing it is ignored.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.widget.Toast;

final class ToastContextTextRunnable implements Runnable {
    final Context      context;
    final CharSequence message;

    ToastContextTextRunnable(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.cancel();
        try {
            ToastUtils.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            ToastUtils.toast.show();
        } catch (Exception e) {
        }
    }
}
