/*
 * When a voice clip finishes, marks the row at the stored position as not playing. It does this
 * through the activity's adapter rather than the adapter held here.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;

class PlayCompletionListener2 implements MediaPlayer.OnCompletionListener {
    PlayCompletionListener2(RefundActivity.RecommendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final RefundActivity.RecommendListAdapter adapter;
    final int                                 position;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // position is fixed at construction, so it names the row that started this clip.
        this.adapter.activity.adapter.setPlayingState(this.position, false);
    }
}
