/*
 * Opens the zone page of the current audio's owner on click, passing the audio entity's uid as
 * "uid" without any check first.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.NewZoneActivity;

class ZoneClickListener2 implements View.OnClickListener {
    ZoneClickListener2(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    final PlayRecordListActivity.PlayerAdapter adapter;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, NewZoneActivity.class);
        intent.putExtra("uid", this.adapter.activity.audioEntity.getUid());
        adapter.activity.startActivity(intent);
    }
}
