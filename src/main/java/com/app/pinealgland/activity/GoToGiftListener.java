/*
 * Click handler that opens GiftPlayTourActivity with request code 0, passing on unchanged the
 * toUid, isCounselor and type extras this screen was started with.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class GoToGiftListener implements View.OnClickListener {
    final EstimateFinishActivity activity;

    GoToGiftListener(EstimateFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GiftPlayTourActivity.class);
        intent.putExtra("toUid", activity.getIntent().getStringExtra("toUid"));
        intent.putExtra("isCounselor",activity.getIntent().getStringExtra("isCounselor"));
        intent.putExtra("type", activity.getIntent().getStringExtra("type"));
        activity.startActivityForResult(intent, 0);
    }
}
