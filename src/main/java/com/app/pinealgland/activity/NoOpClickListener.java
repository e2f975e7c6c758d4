/*
 * Click listener whose onClick body is empty, so clicks on its view have no effect.
 */
package com.app.pinealgland.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final PaidActivity activity;

    NoOpClickListener(PaidActivity paidActivity) {
        this.activity = paidActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
