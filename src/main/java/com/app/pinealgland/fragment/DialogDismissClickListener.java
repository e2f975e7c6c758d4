/*
 * Click handler for a dialog's confirm button; it dismisses the DialogPlus instance it was created
 * with, so each dialog needs its own listener.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

/**
 * Closes the message dialog whose confirm button was tapped.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final DialogPlus dialogPlus;

    DialogDismissClickListener(BaseFragment fragment, DialogPlus dialogPlus) {
        this.fragment = fragment;
        this.dialogPlus = dialogPlus;
    }

    @Override
    public void onClick(View v) {
        dialogPlus.dismiss();
    }
}
