/*
 * Starts SpokesmanMobileCheckActivity and then finishes the guidance screen, so back from the
 * mobile check does not show the guidance again.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

/**
 * Goes on to the mobile check, the next step of becoming a spokesman.
 */
class GuidanceNextClickListener implements View.OnClickListener {
    final SpokesmanGuidanceActivity activity;

    GuidanceNextClickListener(SpokesmanGuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SpokesmanMobileCheckActivity.class));
        activity.finish();
    }
}
