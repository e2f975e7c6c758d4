/*
 * Click handler that delegates to the presenter's openSchoolBeginsTime without reading the clicked
 * view or any activity field.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailEndListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailEndListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.presenter.openSchoolBeginsTime();
    }
}
