package com.app.pinealgland.activity;

import android.view.View;

/**
 * Forwards the tap to the presenter's start action.
 */
class GroupDetailStartListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailStartListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        activity.presenter.openRename();
    }
}
