/*
 * Closes the role screen when its view is clicked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class RoleFinishListener implements View.OnClickListener {

    final RoleActivity activity;

    RoleFinishListener(RoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
