/*
 * Click handler for the web detail screen's close control; it only finishes the activity.
 */
package com.app.pinealgland.activity;

import android.view.View;

class HuodongWebCloseListener implements View.OnClickListener{

    final HuodongWebActivity activity;

    HuodongWebCloseListener(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
