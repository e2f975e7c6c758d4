/*
 * Records which block type the user taps in the single-choice dialog, storing the zero-based row
 * index on the popup for the confirm button to read.
 */
package com.app.pinealgland.widget;

import android.content.DialogInterface;

class BlacklistChoiceListener implements DialogInterface.OnClickListener {






        final UserActionPopup owner;

        BlacklistChoiceListener(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)

    {
        this.owner.blacklistType = which;
    }
}
