/*
 * Toast entry points that each wrap their arguments in a task and run it on the main thread
 * through ThreadUtils. Every task reads and replaces the static toast field and cancels it before
 * showing a new one, so each new toast replaces the previous one on screen.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    static Toast toast;

    public static void showToast(CharSequence charSequence) {
        ThreadUtils.runOnMain(new ShowToastTask(charSequence));
    }

    public static void showShortToast(Context context, CharSequence charSequence) {
        ThreadUtils.runOnMain(new ToastContextTextTask(context, charSequence));
    }

    public static void showToastQueued(Context context, CharSequence s){
        ThreadUtils.runOnMain(new ToastContextTextRunnable(context, s));
    }

    public static void showToastFromRes(Context context, int resid) {
        ThreadUtils.runOnMain(new ToastResIdTask(context, resid));
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
