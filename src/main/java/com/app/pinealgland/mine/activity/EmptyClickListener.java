/*
 * Click listener holding a zone adapter reference whose onClick performs no action.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;

    EmptyClickListener(NewZoneActivity.ZoneAdapter zoneadapter) {
        zoneItem=zoneadapter;
    }

    public void onClick(View view) {
    }
}
