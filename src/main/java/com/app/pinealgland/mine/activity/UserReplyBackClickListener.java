/*
 * Back button handler for the reply list screen; it finishes the activity without setting a
 * result.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class UserReplyBackClickListener implements View.OnClickListener {
    final UserReplyActivity activity;

    UserReplyBackClickListener(UserReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
