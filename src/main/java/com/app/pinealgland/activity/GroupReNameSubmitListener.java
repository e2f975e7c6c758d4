package com.app.pinealgland.activity;

import android.view.View;

class GroupReNameSubmitListener implements android.view.View.OnClickListener {
    final GroupReNameActivity activity;

    GroupReNameSubmitListener(GroupReNameActivity groupReNameActivity) {
        activity = groupReNameActivity;
    }

    /**
     * Submits using the view set aside for submit.
     */
    public void onClick(View view) {
        activity.submit(activity.submitView);
    }
}
