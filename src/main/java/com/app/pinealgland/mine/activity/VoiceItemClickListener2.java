/*
 * Makes a voice entry the active one when its row is clicked. It records the entry id as the
 * activity's recordId and shows this row's selection view as selected, with every other cached
 * holder as unselected. It then resets every entity's status to "0" and sets the clicked position
 * to "1", so exactly one entry holds "1".
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.VoiceEntity;

class VoiceItemClickListener2 implements View.OnClickListener {
    final Voice_SignActivity.applicationAdapter adapter;
    final VoiceEntity entity;
    final Voice_SignActivity.VoiceViewHolder holder;
    final int position;

    VoiceItemClickListener2(Voice_SignActivity.applicationAdapter adapter, VoiceEntity entity, Voice_SignActivity.VoiceViewHolder holder, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.recordId = entity.getId();
        adapter.activity.checkKeyboardHeight();
        holder.selectedView.setBackgroundResource(R.drawable.image_voice_selected);
        for (int i = 0 ; i < adapter.viewHolderList.size() ; i++) {
            // Holders are compared with equals, so only the clicked row's holder keeps the
            // selected image.
            if (!adapter.viewHolderList.get(i).equals(holder)) {
                adapter.viewHolderList.get(i).selectedView.setBackgroundResource(R.drawable.image_voice_unselect);
            }
        }
        // All statuses are cleared before one is set, which keeps a single "1". Example: with
        // three entries and position 2, the statuses end as "0", "0", "1".
        for (int i = 0 ; i < adapter.activity.voiceList.size() ; i++) {
            adapter.activity.voiceList.get(i).setStatus("0");
        }
        adapter.activity.voiceList.get(position).setStatus("1");
    }
}
