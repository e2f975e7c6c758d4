/*
 * Click handler that calls the rename presenter's submit, the same call the confirm listener
 * makes, without reading the clicked view.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupReNameSubmitListener implements android.view.View.OnClickListener {
    final GroupReNameActivity activity;

    GroupReNameSubmitListener(GroupReNameActivity groupReNameActivity) {
        activity = groupReNameActivity;
    }

    /**
     * Submits the typed name.
     */
    public void onClick(View view) {
        activity.presenter.submit();
    }
}
