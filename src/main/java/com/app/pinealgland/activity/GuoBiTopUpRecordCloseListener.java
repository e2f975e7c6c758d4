/*
 * Click handler that finishes the top-up record activity, returning to the screen below it on the
 * back stack.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GuoBiTopUpRecordCloseListener implements View.OnClickListener {
    final GuoBiTopUpRecordActivity activity;

    GuoBiTopUpRecordCloseListener(GuoBiTopUpRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
