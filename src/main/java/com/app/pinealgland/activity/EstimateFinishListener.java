/*
 * Click handler that closes the finished-estimate screen by finishing its activity whenever the
 * view is tapped.
 */
package com.app.pinealgland.activity;

import android.view.View;

class EstimateFinishListener implements View.OnClickListener {
    final EstimateFinishActivity activity;

    EstimateFinishListener(EstimateFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
