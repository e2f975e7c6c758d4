/*
 * Click handler with an empty body: a view given this listener accepts clicks, but they change
 * nothing.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RewardEmptyClickListener implements View.OnClickListener {
    final RewardActivity activity;

    RewardEmptyClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
