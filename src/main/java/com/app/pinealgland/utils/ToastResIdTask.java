/*
 * Shows a short toast from a string resource id after cancelling the shared toast. Exceptions here
 * are not caught and reach the caller of run.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.widget.Toast;

final class ToastResIdTask implements Runnable {
    final Context context;
    final int     resId;

    ToastResIdTask(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public void run() {
        ToastUtils.cancel();
        ToastUtils.toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        ToastUtils.toast.show();
    }
}
