/*
 * Closes the thumb screen when the attached view is clicked; no result is set here.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class ThumbCloseClickListener implements View.OnClickListener {
    final ThumbActivity activity;

    ThumbCloseClickListener(ThumbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
