/*
 * On click, records a share of the current audio for the logged-in uid with the fixed type "6". It
 * then opens the share flow with the audio's id and topic.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.ShareHelper;

class ShareClickListener implements View.OnClickListener {
    ShareClickListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    final PlayRecordListActivity.PlayerAdapter adapter;

    @Override
    public void onClick(View view) {
        // The count is made before the share flow opens, whatever the share's later outcome.
        this.adapter.countShare(Account.getInstance().getUid(), this.adapter.activity.audioEntity.getId(), "6");
        ShareHelper.getInstance().shareAudio(this.adapter.activity, this.adapter.activity.audioEntity.getId(), this.adapter.activity.audioEntity.getTopic());
    }
}
