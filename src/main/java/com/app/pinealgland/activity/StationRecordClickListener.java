/*
 * Opens the record screen for the audio shared through AppApplication.entity and saves its id
 * under "media_id" in SharePref. That entity must already be set, which PlayRecordAudioHandler
 * does after a successful load.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.SharePref;

class StationRecordClickListener implements View.OnClickListener {
    private final Pgae_Station_Activity activity;

    StationRecordClickListener(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayRecordListActivity.class);
        intent.putExtra("id", AppApplication.entity.getId());
        intent.putExtra("isCategory", "1");
        SharePref.getInstance().saveString("media_id", AppApplication.entity.getId());
        activity.startActivity(intent);
    }
}
