/*
 * Play button on the voice search screen. A click while audio is playing pauses it and shows the
 * end image. Any other click goes to the activity's checkKeyboardHeight.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.R;

class PlayPauseClickListener2 implements View.OnClickListener {
    final SearchPersonVoiceActivity activity;

    PlayPauseClickListener2(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playImage.setImageResource(R.drawable.image_jieshu);
        } else {
            activity.checkKeyboardHeight();
        }
    }
}
