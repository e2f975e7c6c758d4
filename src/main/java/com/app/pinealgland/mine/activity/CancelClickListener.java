/*
 * Abandons the recording screen: reports RESULT_CANCELED to the caller, finishes the activity and
 * stops the media player.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RecordingActivity activity;

    CancelClickListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        activity.mediaPlayer.stop();
    }
}
