/*
 * Static helpers that build PGAlertDialog instances with a cancel button that only closes and a
 * confirm button wired to the caller's code; the dialogs are returned without being shown.
 */
package com.app.pinealgland.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Ready-made confirm dialogs: a message with "取消" and a confirm button.
 */
public class CommonDialog {

    /**
     * Called when the user confirms.
     */
    public interface EventHandler {
        void onConfirm();
    }

    /**
     * A private constructor, so the class cannot be instantiated from outside.
     */
    private CommonDialog() {
    }

    /**
     * "取消" closes the dialog; "确定" calls the listener.
     */
    public static Dialog createMessageDialog(Context context, String message,
                                             DialogInterface.OnClickListener confirmListener) {
        // The cast picks the two-listener overload; a bare null would also match the overload that
        // takes a button text.
        return PGAlertDialog.buildAlert(context, message, (DialogInterface.OnClickListener) null, confirmListener);
    }

    public static Dialog createCustomDialog(Context context, String message, final EventHandler handler) {
        return PGAlertDialog.buildAlert(context, message, (DialogInterface.OnClickListener) null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null handler, the confirm button only closes the dialog.
                if (handler != null) {
                    handler.onConfirm();
                }
            }
        });
    }

    /**
     * Like createMessageDialog with the given button texts.
     */
    public static Dialog createCustomDialog(Context context, String message,
                                            DialogInterface.OnClickListener confirmListener,
                                            String cancelText, String confirmText) {
        // Cancel has no listener, so both buttons close the dialog and only confirm runs caller
        // code.
        return PGAlertDialog.buildAlert(context, message, cancelText, confirmText, null, confirmListener);
    }
}
