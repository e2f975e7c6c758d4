/*
 * Static factories for dialogs; the private constructor prevents instances, and callers show the
 * returned dialogs themselves.
 */
package com.app.pinealgland.ui.base.widgets;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialogs built from a layout, and progress dialogs.
 */
public class DialogHelper {
    private DialogHelper() {
    }

    /**
     * A dialog showing the layout alone, without title or frame; closed by back or a touch
     * outside.
     */
    public static Dialog createLayoutDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // The feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default frame, so only the layout's own
            // drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static ProgressDialog createProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Back presses and outside touches follow the same flag, so either both close the dialog
        // or neither does.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
