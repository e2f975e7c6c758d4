/*
 * Confirm button of ReportSpan's dialog. It reports the span's message through the adapter and
 * then dismisses the dialog.
 */
package com.app.pinealgland.adapter;

import android.content.DialogInterface;

class ReportConfirmListener implements DialogInterface.OnClickListener {
    final ReportSpan span;

    ReportConfirmListener(ReportSpan reportSpan) {
        span = reportSpan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        span.adapter.reportGroupMessage(span.message);
        dialog.dismiss();
    }
}
