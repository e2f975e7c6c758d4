/*
 * Makes the plaza's new-message icon visible; HideProgressRunnable sets it back to GONE.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ShowProgressRunnable implements Runnable {
    final NeedPlazaActivity activity;

    ShowProgressRunnable(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.newMsgIcon.setVisibility(View.VISIBLE);
    }
}
