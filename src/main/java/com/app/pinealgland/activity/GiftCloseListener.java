/*
 * Click handler that cleans up the tutorial guide only when one exists, and then has GiftActivity
 * check the keyboard height.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GiftCloseListener implements View.OnClickListener {
    final GiftActivity activity;

    GiftCloseListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tourGuide != null) {
            activity.tourGuide.cleanUp();
        }
        activity.checkKeyboardHeight();
    }
}
