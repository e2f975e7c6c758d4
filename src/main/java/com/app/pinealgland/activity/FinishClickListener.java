/*
 * Click handler that finishes the given activity whenever its view is tapped, closing that screen.
 */
package com.app.pinealgland.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AddSmallNameActivity activity;

    FinishClickListener(AddSmallNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
