/*
 * Click listener on a row of the station download list that swaps the activity's shared
 * MediaPlayer for a new one playing the entity's downloaded file. It reads the file path from Down
 * by entity id.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.model.Down;

import java.io.IOException;

/**
 * On the downloaded tab, a tap on the row plays the downloaded file in place of whatever played.
 */
class StationPlayClickListener implements View.OnClickListener {
    final StationDownActivity.DownAdapter adapter;
    final StationListEntity entity;

    StationPlayClickListener(StationDownActivity.DownAdapter adapter, StationListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        StationDownActivity activity = adapter.activity;
        String path = Down.queryPath(entity.getId());
        // Does nothing unless the activity is in mode 1 and Down has a non-empty path stored for
        // this entity.
        if (activity.mode != 1 || TextUtils.isEmpty(path)) {
            return;
        }
        if (activity.player != null) {
            // The old player is released before it is replaced, so only one MediaPlayer holds the
            // audio at a time.
            activity.player.release();
        }
        activity.player = new MediaPlayer();
        try {
            activity.player.setDataSource(path);
            // prepare() is synchronous and blocks the UI thread until the file is ready.
            activity.player.prepare();
            activity.player.start();
        } catch (IOException | IllegalStateException e) {
            activity.showToast("播放失败", false);
        }
    }
}
