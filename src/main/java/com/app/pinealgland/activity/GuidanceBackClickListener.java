/*
 * Back button of the spokesman guidance screen: finishes SpokesmanGuidanceActivity without going
 * on to the mobile check.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GuidanceBackClickListener implements View.OnClickListener {
    final SpokesmanGuidanceActivity activity;

    GuidanceBackClickListener(SpokesmanGuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
