/*
 * Dialog button that shows the preview and then loads a random background.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

/**
 * Accepts posting under the new name: goes on to the preview. The role itself is switched once
 * the topic is posted.
 */
class ChangeRoleConfirmListener implements DialogInterface.OnClickListener {
    final AddTopicActivity activity;

    ChangeRoleConfirmListener(AddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showPreview();
        activity.loadRandomBackground();
    }
}
