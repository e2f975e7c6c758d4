/*
 * Click listener that finishes MyIncomeActivity, whichever view was clicked; it holds the activity
 * only to call finish().
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Back button handler that closes the income screen.
 */
class MyIncomeFinishListener implements View.OnClickListener {
    final MyIncomeActivity activity;

    MyIncomeFinishListener(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
