/*
 * Click handler that delegates to the presenter's openAllMembers without reading the clicked view
 * or any activity field.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailLoadListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailLoadListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.presenter.openAllMembers();
    }
}
