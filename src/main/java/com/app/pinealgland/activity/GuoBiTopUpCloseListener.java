/*
 * Click handler that finishes the coin top-up activity, closing the screen it is attached to.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GuoBiTopUpCloseListener implements View.OnClickListener {
    final GuoBiTopUpActivity activity;

    GuoBiTopUpCloseListener(GuoBiTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
