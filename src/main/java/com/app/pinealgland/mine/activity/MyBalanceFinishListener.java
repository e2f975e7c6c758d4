/*
 * Click listener that finishes MyBalanceActivity, whichever view was clicked; it holds the
 * activity only to call finish().
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Back button handler that closes the balance screen.
 */
class MyBalanceFinishListener implements View.OnClickListener {
    final MyBalanceActivity activity;

    MyBalanceFinishListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
