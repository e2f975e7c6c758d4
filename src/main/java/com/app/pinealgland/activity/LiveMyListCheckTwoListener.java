/*
 * Selects option 2 in ZhiboMyListActivity. CHECK is set and checkKeyboardHeight re-run only when
 * the selection changes, so repeated taps do nothing.
 */
package com.app.pinealgland.activity;

import android.view.View;

class LiveMyListCheckTwoListener implements View.OnClickListener {
    final ZhiboMyListActivity activity;

    LiveMyListCheckTwoListener(ZhiboMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.CHECK != 2) {
            activity.CHECK = 2;
            activity.checkKeyboardHeight();
        }

    }
}
