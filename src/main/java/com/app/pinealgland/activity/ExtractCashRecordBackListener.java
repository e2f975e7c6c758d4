/*
 * A click listener that holds its SpokesmanExtractCashRecordActivity and calls finish on it,
 * whichever view was clicked.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * Closes the withdrawal record screen.
 */
class ExtractCashRecordBackListener implements View.OnClickListener {
    final SpokesmanExtractCashRecordActivity activity;

    ExtractCashRecordBackListener(SpokesmanExtractCashRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
