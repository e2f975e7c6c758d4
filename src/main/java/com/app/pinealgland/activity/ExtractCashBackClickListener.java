/*
 * Back button of the withdrawal screen: any click finishes SpokesmanExtractCashActivity without
 * submitting anything.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ExtractCashBackClickListener implements View.OnClickListener {
    final SpokesmanExtractCashActivity activity;

    ExtractCashBackClickListener(SpokesmanExtractCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
