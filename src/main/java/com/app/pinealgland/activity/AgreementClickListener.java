/*
 * Dialog button handler that dismisses the dialog, then opens ZhiboAgreementActivity from the held
 * ApplyLiveActivity. It does not check which button was pressed.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AgreementClickListener implements DialogInterface.OnClickListener {
    final ApplyLiveActivity activity;

    AgreementClickListener(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.activity, ZhiboAgreementActivity.class);
        this.activity.startActivity(intent);
    }
}
