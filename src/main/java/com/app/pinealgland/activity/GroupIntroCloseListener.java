/*
 * Click handler that finishes the group intro activity, closing that screen whatever edit state it
 * is in.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupIntroCloseListener implements android.view.View.OnClickListener {
    final GroupIntroActivity activity;

    GroupIntroCloseListener(GroupIntroActivity groupIntroActivity) {
        activity = groupIntroActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
