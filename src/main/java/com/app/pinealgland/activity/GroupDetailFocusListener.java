/*
 * Click handler that delegates to the presenter's openIntro without reading the clicked view or
 * any activity field.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupDetailFocusListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailFocusListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.presenter.openIntro();
    }
}
