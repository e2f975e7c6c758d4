/*
 * Close button listener that finishes the manifesto activity without setting a result or sending
 * anything.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ManifestoCloseListener implements View.OnClickListener {
    final SpokesmanManifestoActivity activity;

    ManifestoCloseListener(SpokesmanManifestoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
