/*
 * Negative-button handler for the block-type dialog; it does nothing, and the AlertDialog closes
 * on its own when the button is pressed.
 */
package com.app.pinealgland.widget;

import android.content.DialogInterface;

class BlacklistCancelListener implements DialogInterface.OnClickListener {






        final UserActionPopup owner;

        BlacklistCancelListener(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
