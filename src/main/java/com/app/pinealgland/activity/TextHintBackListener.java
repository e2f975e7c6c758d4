package com.app.pinealgland.activity;

import android.view.View;

/**
 * Click listener that finishes TextHintActivity, returning to the screen beneath it in the back
 * stack.
 */
class TextHintBackListener implements View.OnClickListener {
    final TextHintActivity activity;

    TextHintBackListener(TextHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
