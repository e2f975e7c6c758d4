/*
 * Negative-button handler for the report dialog; it does nothing, and the dialog closes itself
 * when the button is pressed.
 */
package com.app.pinealgland.widget;

import android.content.DialogInterface;

class ReportCancelListener implements DialogInterface.OnClickListener {





        final UserActionPopup owner;

        ReportCancelListener(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
