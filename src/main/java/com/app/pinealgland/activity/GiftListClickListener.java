/*
 * Opens the gift list screen for the current audio entity only when its text status is exactly
 * "1". Any other status, including null, makes the click do nothing.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class GiftListClickListener implements View.OnClickListener {
    GiftListClickListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    final PlayRecordListActivity.PlayerAdapter adapter;

    @Override
    public void onClick(View view) {
        // The constant comes first, so a null status yields false instead of throwing.
        if ("1".equals(this.adapter.activity.audioEntity.getTextStatus())) {
            Intent intent = new Intent(this.adapter.activity, DiantaiGiftListActivity.class);
            intent.putExtra("id", this.adapter.activity.audioEntity.getId());
            adapter.activity.startActivity(intent);
        }
    }
}
