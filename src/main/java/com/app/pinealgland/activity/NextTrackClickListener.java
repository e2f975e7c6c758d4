/*
 * Moves the player screen to the next audio. If the next id equals the current topic id, a toast
 * is shown and nothing else changes. Otherwise the activity's play flags and comment lists are
 * reset and the new id is saved under "media_id". A "stop" broadcast is then sent, and the screen
 * is finished and restarted with that id.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.pinealgland.data.other.SharePref;

class NextTrackClickListener implements View.OnClickListener {
    NextTrackClickListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    final PlayRecordListActivity.PlayerAdapter adapter;

    @Override
    public void onClick(View view) {
        // The end of the sequence is detected by the next id being the current topic id.
        if (this.adapter.activity.topicId.equals(this.adapter.activity.audioEntity.getNextId())) {
            this.adapter.showToast4("没有更多了", false);
            return;
        }
        this.adapter.activity.mediaFinished = false;
        this.adapter.activity.comments.clear();
        this.adapter.activity.localComments.clear();
        this.adapter.activity.showDetail = false;
        this.adapter.activity.isPause = false;
        this.adapter.holder.progressBar.setEnabled(false);
        this.adapter.activity.topicId = this.adapter.activity.audioEntity.getNextId();
        SharePref.getInstance().saveString("media_id", this.adapter.activity.topicId);
        // The stop broadcast goes out before the screen is finished and relaunched.
        this.adapter.activity.sendBroadcast(new Intent("stop"));
        ((Activity) this.adapter.getContext()).finish();
        Intent intent = new Intent(this.adapter.getContext(), PlayRecordListActivity.class);
        // audioEntity still holds the old entry here, so getNextId returns the same id already
        // stored in topicId.
        intent.putExtra("id", this.adapter.activity.audioEntity.getNextId());
        this.adapter.getContext().startActivity(intent);
    }
}
