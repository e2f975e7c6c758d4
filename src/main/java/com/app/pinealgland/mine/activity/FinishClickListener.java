/*
 * Closes the property list screen when its view is clicked, without setting a result.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PropertyListActivity activity;

    FinishClickListener(PropertyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
