/*
 * Click handler that finishes the group report activity, closing the screen without submitting
 * anything.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupInformCloseListener implements android.view.View.OnClickListener {
    final GroupInformActivity activity;

    GroupInformCloseListener(GroupInformActivity groupInformActivity) {
        activity = groupInformActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
