/*
 * Click handler that calls the rename presenter's submit, the same call the submit listener makes,
 * without reading the clicked view.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupReNameConfirmListener implements android.view.View.OnClickListener {
    final GroupReNameActivity activity;

    GroupReNameConfirmListener(GroupReNameActivity groupReNameActivity) {
        activity = groupReNameActivity;
    }

    /**
     * Submits the typed name.
     */
    public void onClick(View view) {
        activity.presenter.submit();
    }
}
