package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageIMExtend;
import com.app.pinealgland.data.service.AudioPlayService;

import rx.functions.Action1;

/**
 * Plays a message's audio and keeps track of which row shows the playing animation.
 */
class PlayAudioAction
    implements Action1
{

    final SystemMessageActivityAdapter.Content4ViewHolder holder;
    final int position;
    final MessageIMExtend extend;

    PlayAudioAction(SystemMessageActivityAdapter.Content4ViewHolder content4viewholder, int i, MessageIMExtend messageimextend)
    {
        super();
        holder = content4viewholder;
        position = i;
        extend = messageimextend;
    }

    @Override
    public void call(Object obj)
    {
        playAudio((Void)obj);
    }

    public void playAudio(Void void1)
    {
        // animatingPosition is static, so there is only one playing row across all adapter
        // instances.
        int i = SystemMessageActivityAdapter.animatingPosition;
        int j = position;
        if(i != j)
        {
            // another item was animating: stop it and remember the new one
            SystemMessageActivityAdapter.Content4ViewHolder content4viewholder = holder;
            SystemMessageActivityAdapter messageactivityadapter = content4viewholder.adapter;
            // Clears the animation on the old row before the new position is recorded.
            messageactivityadapter.notifyAdapterAnimation(false);
            SystemMessageActivityAdapter.animatingPosition = position;
            SystemMessagePresenter systemmessagepresenter = holder.adapter.activity.getPresenter();
            AudioPlayService audioplayservice = systemmessagepresenter.getAudioService();
            String s = extend.getExt().getInfo().getUrl();
            // audioService stays null until the service has bound, so a tap before that throws.
            audioplayservice.play(s);
        } else
        {
            SystemMessagePresenter systemmessagepresenter1 = holder.adapter.activity.getPresenter();
            AudioPlayService audioplayservice1 = systemmessagepresenter1.getAudioService();
            String s1 = extend.getExt().getInfo().getUrl();
            audioplayservice1.play(s1);
        }
    }
}
