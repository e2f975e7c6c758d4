/*
 * Click listener that closes the watch screen by finishing ZhiboWatchActivity, with no
 * confirmation.
 */
package com.app.pinealgland.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    CloseClickListener2(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
