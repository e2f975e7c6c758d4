/*
 * Closes the random talk screen on click by finishing the activity, with no other cleanup.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RandomTalkCloseListener implements View.OnClickListener {
    RandomTalkCloseListener(RandomTalkActivity activity) {
        this.activity = activity;
    }

    final RandomTalkActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
