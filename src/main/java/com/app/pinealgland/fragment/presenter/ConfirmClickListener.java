/*
 * Confirm handler for the end-service dialog. It dismisses the dialog, then submits the order
 * update only if the presenter holds an order, reading the presenter's package-private field
 * directly.
 */
package com.app.pinealgland.fragment.presenter;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final CallPresenter presenter;

    ConfirmClickListener(CallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (presenter.order != null) {
            presenter.submitOrderUpdate();
        }
    }
}
