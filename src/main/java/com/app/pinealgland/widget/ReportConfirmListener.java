/*
 * Confirm handler for the report dialog: it sends the report using the uid and id the caller
 * stored on the popup through setReportUid and setReportId.
 */
package com.app.pinealgland.widget;

import android.content.DialogInterface;

class ReportConfirmListener implements DialogInterface.OnClickListener {





        final UserActionPopup owner;

        ReportConfirmListener(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.owner.reportUser(this.owner.reportUid, this.owner.reportId);
    }
}
