/*
 * Cancels the loading screen: finished is set before finish so that
 * SearchPersonLoadingNavigateRunnable, if it runs later, skips opening the result screen.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchPersonLoadingCancelClickListener implements View.OnClickListener {
    final SearchPersonLoadingActivity activity;

    SearchPersonLoadingCancelClickListener(SearchPersonLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finished = true;
        activity.finish();
    }
}
