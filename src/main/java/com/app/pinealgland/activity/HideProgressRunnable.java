/*
 * Hides the plaza's new-message icon by setting it to GONE; ShowProgressRunnable makes it visible
 * again.
 */
package com.app.pinealgland.activity;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final NeedPlazaActivity activity;

    HideProgressRunnable(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.newMsgIcon.setVisibility(View.GONE);
    }
}
