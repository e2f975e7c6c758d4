/*
 * Closes the service's invite dialog. The invitation is left unanswered, and
 * AppApplication.isWaiting is not changed here.
 */
package com.app.pinealgland.service;

import android.view.View;

/**
 * Cancel on the invite dialog: closes the dialog without accepting.
 */
class ServiceDismissListener implements View.OnClickListener {
    final IMCMDService service;

    ServiceDismissListener(IMCMDService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.dialog.dismiss();
    }
}
