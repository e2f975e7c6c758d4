/*
 * Another click handler on the reply list screen that likewise only finishes the activity, with no
 * result.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class UserReplyCloseClickListener implements View.OnClickListener {
    final UserReplyActivity activity;

    UserReplyCloseClickListener(UserReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
