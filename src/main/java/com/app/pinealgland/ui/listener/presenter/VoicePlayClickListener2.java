/*
 * Play/pause handler for an ADD-type row's intro voice, sharing the static selectedPosition with
 * NormalVoicePlayClickListener.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;

class VoicePlayClickListener2 implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderADD holder;
    final int position;
    final MessageNewListener.ListBean item;

    VoicePlayClickListener2(NewListenerFragmentPresenter.NewListenerViewHolderADD holder,int position,MessageNewListener.ListBean item) {
        this.holder=holder;
        this.position=position;
        this.item=item;
    }

    @Override public void onClick(View v) {

        // A new position stops the current animation, records the position and starts this row's
        // voice. Clicking the selected position again only toggles pause on audioService.
        if (NewListenerFragmentPresenter.selectedPosition != position) {
            holder.presenter.setPlayingAnimation(false);
            NewListenerFragmentPresenter.selectedPosition = position;
            holder.presenter.audioService.play(item.getUserIntroVoice().getVoiceIntro());

        } else {
            //暂停播放
            holder.presenter.audioService.togglePause();
        }
    }
}
