/*
 * Opens the debit records screen from the guarantee screen on click;
 * ActivityDebitRecords.createIntent builds the intent, so no extras are added here.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.ui.mine.view.ActivityDebitRecords;

/**
 * Opens the debit records of the guarantee.
 */
class GuaranteeSucDebitRecordsListener implements View.OnClickListener {
    final GuranteenSucActivity activity;

    GuaranteeSucDebitRecordsListener(GuranteenSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(ActivityDebitRecords.createIntent(activity));
    }
}
