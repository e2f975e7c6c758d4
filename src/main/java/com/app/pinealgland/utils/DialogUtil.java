/*
 * Builds the app's spinner loading dialog and its card toast without showing them; callers show
 * and dismiss them.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;

/**
 * The loading dialog and the card toast of the screens.
 */
public class DialogUtil {
    private static final String LOADING = "加载中...";

    private DialogUtil() {
    }

    /**
     * A spinning "加载中..." dialog, cancelable by back but not by a touch outside.
     */
    public static ProgressDialog createLoadingDialog(Context context) {
        return createProgressDialog(context, LOADING);
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        // The spinner style shows no percentage, so no progress values need updating.
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Only constructs the toast with its type; text, duration and showing are left to the caller.
     */
    public static SuperCardToast createCardToast(Activity activity, SuperToast.Type type) {
        return new SuperCardToast(activity, type);
    }
}
