/*
 * Selects option 1 in ZhiboMyListActivity. CHECK is set and checkKeyboardHeight re-run only when
 * the selection changes, so repeated taps do nothing.
 */
package com.app.pinealgland.activity;

import android.view.View;

class LiveMyListCheckOneListener implements View.OnClickListener {
    final ZhiboMyListActivity activity;

    LiveMyListCheckOneListener(ZhiboMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.CHECK != 1) {
            activity.CHECK = 1;
            activity.checkKeyboardHeight();
        }
    }
}
