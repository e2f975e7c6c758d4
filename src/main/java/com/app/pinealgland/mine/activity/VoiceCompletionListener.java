/*
 * Completion listener that restores the profile voice button to its idle icon once playback ends,
 * choosing the icon from the zone user's sex, where "0" selects one image and any other value the
 * other.
 */
package com.app.pinealgland.mine.activity;

import android.media.MediaPlayer;

import com.app.pinealgland.R;

class VoiceCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final NewZoneActivity.ZoneAdapter zoneItem;
    final NewZoneActivity.UserInfoHolder zoneHolder;

    VoiceCompletionListener(NewZoneActivity.ZoneAdapter zoneadapter, NewZoneActivity.UserInfoHolder userinfoholder) {
        zoneItem=zoneadapter;
        zoneHolder = userinfoholder;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        if(zoneItem.activity.user.getSex().equals("0")) {
            zoneHolder.voiceButton.setImageResource(R.drawable.zone_boy_voice);
            return;
        } else {
            zoneHolder.voiceButton.setImageResource(R.drawable.zone_girl_voice);
            return;
        }
    }
}
