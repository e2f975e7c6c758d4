/*
 * Click handler that delegates to the presenter's openInform without reading the clicked view or
 * any activity field.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailHideListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailHideListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.presenter.openInform();
    }
}
