/*
 * Close button listener that simply finishes the offline team activity when clicked.
 */
package com.app.pinealgland.activity;

import android.view.View;

class OfflineCloseListener implements View.OnClickListener {
    final SpokesmanOfflineActivity activity;

    OfflineCloseListener(SpokesmanOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
