package com.app.pinealgland.activity;

import android.view.View;

/**
 * Click listener that finishes TiXianSuccActivity, returning to the screen beneath it in the back
 * stack.
 */
class TiXianSuccBackListener implements View.OnClickListener {
    final TiXianSuccActivity activity;

    TiXianSuccBackListener(TiXianSuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
