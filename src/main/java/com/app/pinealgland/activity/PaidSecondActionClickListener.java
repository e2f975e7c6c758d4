/*
 * Forwards every click on its view to the PaidActivity presenter's decreaseTime, with no checks of
 * its own.
 */
package com.app.pinealgland.activity;

import android.view.View;

class PaidSecondActionClickListener implements View.OnClickListener {
    final PaidActivity activity;

    PaidSecondActionClickListener(PaidActivity paidActivity) {
        this.activity = paidActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.presenter.decreaseTime();
    }
}
