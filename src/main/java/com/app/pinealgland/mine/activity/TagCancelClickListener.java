/*
 * Closes the tag screen with result code 0, the value of Activity.RESULT_CANCELED, and returns no
 * data.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class TagCancelClickListener implements View.OnClickListener {
    final TagActivity activity;

    TagCancelClickListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
