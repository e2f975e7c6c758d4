/*
 * Delayed step that moves from the loading screen to SearchPersonResultActivity, forwarding the
 * response and title extras, unless the cancel button has already set finished.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

class SearchPersonLoadingNavigateRunnable implements Runnable {
    final SearchPersonLoadingActivity activity;

    SearchPersonLoadingNavigateRunnable(SearchPersonLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.finished) {
            Intent intent = new Intent(activity, SearchPersonResultActivity.class);
            intent.putExtra("response", activity.response);
            intent.putExtra("title", activity.title);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
