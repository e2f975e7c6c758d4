/*
 * Cancel button of the report confirmation dialog that ReportSpan builds; it dismisses the dialog
 * without reporting anything.
 */
package com.app.pinealgland.adapter;

import android.content.DialogInterface;

class ReportCancelListener implements DialogInterface.OnClickListener {
    final ReportSpan span;

    ReportCancelListener(ReportSpan reportSpan) {
        span = reportSpan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
