/*
 * Finishes the custom-topic activity and does nothing more; storing the picked topic is left to
 * the confirm listener.
 */
package com.app.pinealgland.activity;

import android.view.View;

class HomeCustomTopicCloseListener implements View.OnClickListener {
    final HomeCustomTopicActivity activity;

    HomeCustomTopicCloseListener(HomeCustomTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
