/*
 * Click listener on TiXianSuccActivity that opens the phone dialer with a fixed tel: number
 * already entered.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service number filled in.
 */
class TiXianSuccContactListener implements View.OnClickListener {
    final TiXianSuccActivity activity;

    TiXianSuccContactListener(TiXianSuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user still has to
        // press call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
    }
}
