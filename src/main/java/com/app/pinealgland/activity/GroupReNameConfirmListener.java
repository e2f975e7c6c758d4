package com.app.pinealgland.activity;

import android.view.View;

class GroupReNameConfirmListener implements android.view.View.OnClickListener {
    final GroupReNameActivity activity;

    GroupReNameConfirmListener(GroupReNameActivity groupReNameActivity) {
        activity = groupReNameActivity;
    }

    /**
     * Only shows the confirm dialog; renaming happens from its buttons.
     */
    public void onClick(View view) {
        activity.confirmDialog.show();
    }
}
