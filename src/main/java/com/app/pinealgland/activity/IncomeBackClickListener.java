/*
 * Holds its SpokesmanIncomeStatisticsActivity and calls finish on it for any click, with no other
 * state or check.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * Closes the income statistics screen.
 */
class IncomeBackClickListener implements View.OnClickListener {
    final SpokesmanIncomeStatisticsActivity activity;

    IncomeBackClickListener(SpokesmanIncomeStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
