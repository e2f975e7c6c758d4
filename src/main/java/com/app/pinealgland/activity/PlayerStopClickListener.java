/*
 * Stops playback from the player row. It clears both comment lists, leaves detail mode, disables
 * the progress bar, sends the close broadcast and finishes the hosting screen; the cast requires
 * the adapter's context to be an Activity.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.view.View;

class PlayerStopClickListener implements View.OnClickListener {
    private final PlayRecordListActivity.PlayerAdapter adapter;

    PlayerStopClickListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.comments.clear();
        adapter.activity.localComments.clear();
        adapter.activity.showDetail = false;
        adapter.holder.progressBar.setEnabled(false);

        adapter.activity.sendCloseBroadcast();

        ((Activity) adapter.getContext()).finish();
    }
}
