/*
 * Click handler for the back control; it only finishes the custom-topic activity and stores no
 * selection.
 */
package com.app.pinealgland.activity;

import android.view.View;

class HomeCustomTopicBackListener implements View.OnClickListener {
    final HomeCustomTopicActivity activity;

    HomeCustomTopicBackListener(HomeCustomTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
