/*
 * Dismisses the AddTopicActivity tour guide when the attached view is clicked, by calling its
 * cleanUp method.
 */
package com.app.pinealgland.activity;

import android.view.View;

class AddTopicCleanListener implements View.OnClickListener {
    final AddTopicActivity activity;

    AddTopicCleanListener(AddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tourGuide.cleanUp();
    }
}
