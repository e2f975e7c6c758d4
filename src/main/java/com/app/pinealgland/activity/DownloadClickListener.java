/*
 * Starts a download of the audio entity currently shown when the view is clicked. It reaches the
 * activity through the holder, not through the activity field passed to the constructor.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.down.util.DownloadHelper;

class DownloadClickListener implements View.OnClickListener {

    final PlayRecordListActivity.PlayerHolder outerHolder;
    final PlayRecordListActivity activity;

    DownloadClickListener(PlayRecordListActivity.PlayerHolder outerHolder, PlayRecordListActivity activity) {
        this.outerHolder = outerHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DownloadHelper.downloadAudio(this.outerHolder.activity.audioEntity, this.outerHolder.activity.getBaseContext());
    }
}
