/*
 * Plays or pauses a listener's voice intro. The static selectedPosition is shared by every row, so
 * only one row is the active one.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.ListenerEntity;

class VoicePlayClickListener2 implements View.OnClickListener {
    final SearchPersonResultActivity.PersonListAdapter holder;
    final int position;
    final ListenerEntity entity;

    VoicePlayClickListener2(SearchPersonResultActivity.PersonListAdapter holder, int position, ListenerEntity entity) {
        this.holder = holder;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // Example: with row 2 active, a tap on row 5 stops the current animation, makes 5 active
        // and plays row 5's intro. Another tap on row 5 only toggles pause.
        if (SearchPersonResultActivity.selectedPosition != position) {
            holder.activity.setCurrentAnimation(false);
            SearchPersonResultActivity.selectedPosition = position;
            // The active position is updated before play is called, so the adapter can treat the
            // new row as current.
            holder.activity.audioPlayService.play(entity.getUserIntroVoice().getVoiceIntro());
        } else {
            holder.activity.audioPlayService.togglePause();
        }
    }
}
