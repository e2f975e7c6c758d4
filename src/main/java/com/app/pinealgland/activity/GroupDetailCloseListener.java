/*
 * Click handler that finishes the group detail activity, closing that screen when its close
 * control is tapped.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailCloseListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailCloseListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
