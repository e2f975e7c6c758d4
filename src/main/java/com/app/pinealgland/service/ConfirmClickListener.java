/*
 * Closes the service's invite dialog first, then asks the service to accept, passing the inviter's
 * uid and uniCode as captured when the dialog was built.
 */
package com.app.pinealgland.service;

import android.view.View;

/**
 * OK on the invite dialog: closes the dialog and accepts the invitation of toUid.
 */
class ConfirmClickListener implements View.OnClickListener {
    final IMCMDService service;
    final String toUid;
    final String uniCode;

    ConfirmClickListener(IMCMDService service, String toUid, String uniCode) {
        this.service = service;
        this.toUid = toUid;
        this.uniCode = uniCode;
    }

    @Override
    public void onClick(View v) {
        service.dialog.dismiss();
        service.acceptInvitation(toUid, uniCode);
    }
}
