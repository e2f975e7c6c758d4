/*
 * Click listener that calls cleanUp on XinQingActivity's tourGuide; that field must already be set
 * when the overlay is tapped.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * A tap on the guide's overlay closes the guide.
 */
class XinQingCleanupListener implements View.OnClickListener {
    final XinQingActivity activity;

    XinQingCleanupListener(XinQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tourGuide.cleanUp();
    }
}
