/*
 * Opens NewZoneActivity for the author of the bound comment, passing the comment's uid as the
 * "uid" extra. The entity is fixed when the listener is created, so each row needs its own
 * listener.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.mine.activity.NewZoneActivity;

class PlayerProfileClickListener implements View.OnClickListener {
    private final PlayRecordListActivity.PlayerAdapter adapter;
    private final CommentEntity entity;

    PlayerProfileClickListener(PlayRecordListActivity.PlayerAdapter adapter, CommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, NewZoneActivity.class);
        intent.putExtra("uid", entity.getUid());
        adapter.activity.startActivity(intent);
    }
}
