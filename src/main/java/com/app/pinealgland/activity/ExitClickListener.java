/*
 * When liveStatus is "2", the exit tap asks for confirmation through showExitDialog. In any other
 * state it calls quickBuy and then finishes the activity at once.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ExitClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.liveStatus.equals("2")) {
            activity.showExitDialog();
        } else {
            activity.quickBuy();
            activity.finish();
        }
    }
}
