/*
 * Plays a voice sample when its play control is clicked, using the activity's single shared
 * player. It resets the player, loads holder.audioUrl, prepares synchronously and starts playback.
 * It then gives this row the pause image for its gender and every other cached row the plain image
 * of that same gender. An IOException from loading or preparing is printed and leaves the row
 * images as they were.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.R;

import java.io.IOException;

class VoicePlayClickListener3 implements View.OnClickListener {
    final Voice_SignActivity.applicationAdapter adapter;
    final Voice_SignActivity.VoiceViewHolder holder;
    final String gender;

    VoicePlayClickListener3(Voice_SignActivity.applicationAdapter adapter, Voice_SignActivity.VoiceViewHolder holder, String gender) {
        this.adapter = adapter;
        this.holder = holder;
        this.gender = gender;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.player.isPlaying() || adapter.activity.player != null) {
            // reset puts the shared player back in its idle state, which setDataSource requires;
            // this is also how a new click stops the sample already playing.
            adapter.activity.player.reset();
        }
        try {
            adapter.activity.player.setDataSource(holder.audioUrl);
            // prepare blocks the calling thread until the source is ready; for a URL that includes
            // fetching enough data to start.
            adapter.activity.player.prepare();
            adapter.activity.player.start();
            // gender "0" selects the man images and any other value the women images. The other
            // rows are painted using this clicked row's gender, not their own.
            if (gender.equals("0")) {
                holder.sexLayout.setBackgroundResource(R.drawable.image_voice_pause_man);
                for (int i = 0 ; i < adapter.viewHolderList.size() ; i++) {
                    if (!adapter.viewHolderList.get(i).equals(holder)) {
                        adapter.viewHolderList.get(i).sexLayout.setBackgroundResource(R.drawable.image_voice_man);
                    }
                }

            } else {
                holder.sexLayout.setBackgroundResource(R.drawable.image_voice_pause_women);
                for (int i = 0 ; i < adapter.viewHolderList.size() ; i++) {
                    if (!adapter.viewHolderList.get(i).equals(holder)) {
                        adapter.viewHolderList.get(i).sexLayout.setBackgroundResource(R.drawable.image_voice_wome);
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
