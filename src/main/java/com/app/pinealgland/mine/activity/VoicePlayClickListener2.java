/*
 * Click handler for the profile's voice introduction: it plays the activity's voiceUrl through the
 * adapter and sets the button to a pause icon on odd clicks and the idle icon on even ones, picked
 * by the user's sex.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.R;

class VoicePlayClickListener2 implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;
    final NewZoneActivity.UserInfoHolder zoneHolder;

    VoicePlayClickListener2(NewZoneActivity.ZoneAdapter zoneadapter, NewZoneActivity.UserInfoHolder userinfoholder) {
        zoneItem=zoneadapter;
        zoneHolder=userinfoholder;
    }

    public void onClick(View view) {
        // The counter rises even while voiceUrl is null, which it stays until ZoneInfoCallback
        // finds a voiceIntro, so taps before that still change the next click's parity.
        zoneItem.activity.voiceToggleA++;
        if(zoneItem.activity.voiceUrl != null) {
            zoneItem.playVoice(zoneItem.activity.voiceUrl);
            if(zoneItem.activity.user.getSex().equals("0")) {
                if(zoneItem.activity.voiceToggleA % 2 == 1) {
                    zoneHolder.voiceButton.setImageResource(R.drawable.voice_m_pause);
                    return;
                } else {
                    zoneHolder.voiceButton.setImageResource(R.drawable.zone_boy_voice);
                    return;
                }
            }
            if(zoneItem.activity.voiceToggleA % 2 == 1) {
                zoneHolder.voiceButton.setImageResource(R.drawable.voice_f_pause);
                return;
            } else {
                zoneHolder.voiceButton.setImageResource(R.drawable.zone_girl_voice);
                return;
            }
        } else {
            return;
        }
    }
}
