/*
 * Opens NewZoneActivity for the uid of the audio entity shared through AppApplication.entity. That
 * static field must already be set, or the tap fails with a null pointer.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.mine.activity.NewZoneActivity;

class StationZoneClickListener implements View.OnClickListener {
    private final Pgae_Station_Activity activity;

    StationZoneClickListener(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewZoneActivity.class);
        intent.putExtra("uid", AppApplication.entity.getUid());
        activity.startActivity(intent);
    }
}
