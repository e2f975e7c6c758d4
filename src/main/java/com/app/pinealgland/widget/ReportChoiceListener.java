/*
 * Row-click handler for the report dialog's single item; it ignores the click because there is
 * only one choice.
 */
package com.app.pinealgland.widget;

import android.content.DialogInterface;

class ReportChoiceListener implements DialogInterface.OnClickListener {






        final UserActionPopup owner;

        ReportChoiceListener(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
