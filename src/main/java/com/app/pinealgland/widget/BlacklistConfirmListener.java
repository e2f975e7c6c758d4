/*
 * Confirm handler for the block-type dialog: it sends the block request with status 1 plus the
 * stored choice, so row 0 becomes 1 and row 1 becomes 2, leaving 0 for unblocking.
 */
package com.app.pinealgland.widget;

import android.content.DialogInterface;

class BlacklistConfirmListener implements DialogInterface.OnClickListener {






        final UserActionPopup owner;

        BlacklistConfirmListener(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)

    {
        this.owner.blacklistUser(1 + this.owner.blacklistType);
    }
}
