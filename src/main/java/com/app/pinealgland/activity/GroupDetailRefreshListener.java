/*
 * Click handler that only calls the presenter's showFreezeDialog and does not use the clicked view
 * or any activity field.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailRefreshListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailRefreshListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.presenter.showFreezeDialog();
    }
}
