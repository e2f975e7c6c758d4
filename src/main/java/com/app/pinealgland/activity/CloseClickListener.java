/*
 * Closes the voice search screen when its close control is clicked.
 */
package com.app.pinealgland.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SearchPersonVoiceActivity activity;

    CloseClickListener(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
