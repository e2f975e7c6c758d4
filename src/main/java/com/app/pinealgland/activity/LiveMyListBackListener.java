/*
 * Back button handler for ZhiboMyListActivity that closes the activity with finish.
 */
package com.app.pinealgland.activity;

import android.view.View;

class LiveMyListBackListener implements View.OnClickListener {
    final ZhiboMyListActivity activity;

    LiveMyListBackListener(ZhiboMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
