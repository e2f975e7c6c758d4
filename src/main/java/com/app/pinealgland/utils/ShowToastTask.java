/*
 * Runnable that replaces the current shared toast with a short toast of the given text, built on
 * the application context.
 */
package com.app.pinealgland.utils;

import android.widget.Toast;

import com.app.pinealgland.AppApplication;

final class ShowToastTask implements Runnable {
    final CharSequence charSequence;

    ShowToastTask(CharSequence charSequence) {
        this.charSequence = charSequence;
    }

    @Override
    public void run() {
        // Cancelling first keeps at most one of these toasts on screen.
        ToastUtils.cancel();
        // Any exception while building or showing the toast is swallowed.
        try {
            ToastUtils.toast = Toast.makeText(AppApplication.getApp(), charSequence, Toast.LENGTH_SHORT);
            ToastUtils.toast.show();
        } catch (Exception e) {
        }
    }
}
