/*
 * Starts ReleaseNeedActivity; the field named activity holds the NeedAdapter, and the adapter's
 * own activity field is the context used.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class ReleaseNeedClickListener implements View.OnClickListener {
    final NeedPlazaActivity.NeedAdapter activity;

    ReleaseNeedClickListener(NeedPlazaActivity.NeedAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.startActivity(new Intent(activity.activity, ReleaseNeedActivity.class));
    }
}
