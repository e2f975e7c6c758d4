/*
 * Closes the gift screen when the view it is set on is clicked, by calling finish on the activity
 * passed to the constructor.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Back button handler that closes the gift screen.
 */
class GainMyGiftBackListener implements View.OnClickListener {
    final GainMyGiftActivity activity;

    GainMyGiftBackListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
