/*
 * Click handler for a voice item in the zone list that flips the item's voice icon between pause
 * and play images and then passes its recording path to the adapter's playVoice.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.R;

class VoiceItemClickListener implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;
    final String voicePath;
    final NewZoneActivity.MixItemHolder voiceHolder;

    VoiceItemClickListener(NewZoneActivity.ZoneAdapter zoneadapter, String s, NewZoneActivity.MixItemHolder mixitemholder) {
        zoneItem=zoneadapter;
        voicePath=s;
        voiceHolder=mixitemholder;
    }

    public void onClick(View view) {
        // voiceToggleB lives on the activity and is shared by every voice item, and it is
        // incremented before the null check, so a missing recording still shifts the parity used
        // by the next click.
        zoneItem.activity.voiceToggleB++;
        if(voicePath == null) {
            zoneItem.showToast("你要找的录音不存在", false);
            return;
        }
        // Odd counts show the pause image and even counts the play image, e.g. the first click
        // makes it 1 and shows pause.
        if(zoneItem.activity.voiceToggleB % 2 == 1) {
            if(zoneItem.activity.user.getSex().equals("0")) {
                voiceHolder.voiceImage.setImageResource(R.drawable.image_voice_pause_man);
            } else {
                voiceHolder.voiceImage.setImageResource(R.drawable.image_voice_pause_women);
            }
        } else if(zoneItem.activity.voiceToggleB % 2 == 0) {
            if(zoneItem.activity.user.getSex().equals("0")) {
                voiceHolder.voiceImage.setImageResource(R.drawable.image_voice_man);
            } else {
                voiceHolder.voiceImage.setImageResource(R.drawable.image_voice_wome);
            }
        }
        zoneItem.playVoice(voicePath);
    }
}
