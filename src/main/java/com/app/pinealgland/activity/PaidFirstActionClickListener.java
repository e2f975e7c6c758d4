/*
 * Forwards every click on its view to the PaidActivity presenter's increaseTime, with no checks of
 * its own.
 */
package com.app.pinealgland.activity;

import android.view.View;

class PaidFirstActionClickListener implements View.OnClickListener {
    final PaidActivity activity;

    PaidFirstActionClickListener(PaidActivity paidActivity) {
        this.activity = paidActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.presenter.increaseTime();
    }
}
