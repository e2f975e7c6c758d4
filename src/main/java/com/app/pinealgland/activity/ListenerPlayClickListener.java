/*
 * Handles a tap on a listener's voice button in the recommend list. It either starts that
 * listener's voice or pauses and resumes the shared player.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.ListenerEntity;

class ListenerPlayClickListener implements View.OnClickListener {
    ListenerPlayClickListener(RefundActivity.RecommendListAdapter adapter, RefundActivity.ListenerViewHolder holder, ListenerEntity entity, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    final RefundActivity.RecommendListAdapter adapter;
    final ListenerEntity                      entity;
    final RefundActivity.ListenerViewHolder   holder;
    final int                                 position;

    @Override
    public void onClick(View view) {
        // Icon variant 1 is picked from the entity's sex before playback state is checked, so it
        // is set even when the tap pauses.
        this.holder.talkIcon.setImageResource(this.adapter.getVoiceIcon(this.entity.getSex(), 1));
        this.entity.setIsMediaPlaying(true);
        // A false result from selectItem leads to stopping the current playback and starting this
        // entity's voice at this position. Otherwise the existing player is toggled.
        if (!this.adapter.selectItem(this.position)) {
            this.adapter.stopPlayer();
            this.adapter.playVoice(this.entity, this.position);
        } else if (this.adapter.activity.player != null) {
            if (this.adapter.activity.player.isPlaying()) {
                this.adapter.activity.player.pause();
            } else {
                this.adapter.activity.player.start();
            }
        }
        // All rows are redrawn, so icons in other rows reflect the change too.
        this.adapter.notifyDataSetChanged();
    }
}
