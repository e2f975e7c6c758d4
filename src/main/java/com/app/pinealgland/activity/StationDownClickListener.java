/*
 * Opens StationDownActivity from the station screen with an explicit intent that carries no
 * extras.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class StationDownClickListener implements View.OnClickListener {
    private final Pgae_Station_Activity activity;

    StationDownClickListener(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, StationDownActivity.class);
        activity.startActivity(intent);
    }
}
