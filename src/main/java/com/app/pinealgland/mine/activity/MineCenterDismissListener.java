/*
 * Uploads the birthday when the picker dialog goes away, guarded by the activity's birthChanged
 * flag.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

/**
 * When the birthday picker closes after being opened, the birthday is uploaded once.
 */
class MineCenterDismissListener implements DialogInterface.OnDismissListener {
    final MineCenterActivity activity;

    MineCenterDismissListener(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.birthChanged) {
            // The flag is cleared before the upload, so a second dismiss without a new change
            // sends nothing.
            activity.birthChanged = false;
            activity.uploadBirthday();
        }
    }
}
