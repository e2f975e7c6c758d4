/*
 * Opens the gift screen for the current audio entity, passing its owner uid, its id as subId and
 * the fixed type "4", and asks for a result.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class GiftTourClickListener implements View.OnClickListener {
    final PlayRecordListActivity.PlayerAdapter adapter;

    GiftTourClickListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, GiftPlayTourActivity.class);
        intent.putExtra("toUid", this.adapter.activity.audioEntity.getUid());
        intent.putExtra("subId", this.adapter.activity.audioEntity.getId());
        intent.putExtra("type", "4");
        // The result comes back to the activity's onActivityResult under request code 1158, which
        // has to match there.
        this.adapter.activity.startActivityForResult(intent, 1158);
    }
}
