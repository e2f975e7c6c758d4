/*
 * Close button listener that simply finishes the mobile-check activity when clicked; no result is
 * set.
 */
package com.app.pinealgland.activity;

import android.view.View;

class MobileCheckCloseListener implements View.OnClickListener {
    final SpokesmanMobileCheckActivity activity;

    MobileCheckCloseListener(SpokesmanMobileCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
