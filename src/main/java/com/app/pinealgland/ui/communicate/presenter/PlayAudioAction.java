/*
 * Click action for an audio item: when the tapped position differs from the adapter's shared
 * animatingPosition, it stops the running animation and records the new position. In both cases it
 * then plays the item's URL through the presenter's audio service.
 */
package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageIMExtend;

import rx.functions.Action1;

class PlayAudioAction
    implements Action1
{

    final SystemMessageActivityAdapter.Content4ViewHolder holder;
    final int position;
    final MessageIMExtend extend;

    PlayAudioAction(SystemMessageActivityAdapter.Content4ViewHolder holder, int position, MessageIMExtend extend)
    {
        super();
        this.holder = holder;
        this.position = position;
        this.extend = extend;
    }

    @Override
    public void call(Object click)
    {
        playAudio((Void)click);
    }

    public void playAudio(Void click)
    {
        // animatingPosition is static, so every adapter instance shares it.
        if(SystemMessageActivityAdapter.animatingPosition != position)
        {
            // another item was animating: stop it and remember the new one
            holder.adapter.notifyAdapterAnimation(false);
            SystemMessageActivityAdapter.animatingPosition = position;
            holder.adapter.activity.getPresenter().getAudioService().play(extend.getExt().getInfo().getUrl());
        } else
        {
            // Tapping the item that is already animating plays the same URL again and leaves the
            // animation state alone.
            holder.adapter.activity.getPresenter().getAudioService().play(extend.getExt().getInfo().getUrl());
        }
    }
}
