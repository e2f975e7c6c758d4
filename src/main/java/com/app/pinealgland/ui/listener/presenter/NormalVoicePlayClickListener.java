/*
 * Play/pause handler for a normal row's intro voice. It shares the static selectedPosition with
 * VoicePlayClickListener2, so one position value is tracked across both holder types.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;

class NormalVoicePlayClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderNormal holder;
    final int position;
    final MessageNewListener.ListBean item;

    NormalVoicePlayClickListener(NewListenerFragmentPresenter.NewListenerViewHolderNormal holder,int position,MessageNewListener.ListBean item) {
       this.holder=holder;
        this.position=position;
        this.item=item;
    }

    @Override public void onClick(View v) {
        // Example: with row 2 selected, a click on row 5 stops the current animation, selects row
        // 5 and plays its voice; a second click on row 5 then only toggles pause.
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
