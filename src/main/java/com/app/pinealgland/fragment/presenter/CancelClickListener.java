/*
 * Cancel handler for the end-service dialog. It only dismisses the dialog, leaving the order and
 * presenter untouched.
 */
package com.app.pinealgland.fragment.presenter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final CallPresenter presenter;

    CancelClickListener(CallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
