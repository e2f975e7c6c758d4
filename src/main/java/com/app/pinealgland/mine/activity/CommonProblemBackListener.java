/*
 * Click listener that finishes CommonProblemActivity, closing the help screen and returning to the
 * previous activity.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class CommonProblemBackListener implements View.OnClickListener {
    final CommonProblemActivity activity;

    CommonProblemBackListener(CommonProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
