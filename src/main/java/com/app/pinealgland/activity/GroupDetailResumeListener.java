/*
 * Click handler that delegates to the presenter's openNotice without reading the clicked view or
 * any activity field.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailResumeListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailResumeListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.presenter.openNotice();
    }
}
