/*
 * Click handler on a zone trend that opens GiftActivity for the zone owner's uid, started from the
 * adapter's activity.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.entity.TrendEntity;
import com.app.pinealgland.ui.mine.view.GiftActivity;

class GiftClickListener implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;
    final TrendEntity trend;

    GiftClickListener(NewZoneActivity.ZoneAdapter zoneadapter, TrendEntity trendentity) {
        zoneItem=zoneadapter;
        trend=trendentity;
    }

    public void onClick(View view) {
        // Only trends of type "2" respond; a trend of any other type ignores the click.
        if(trend.getType().equals("2"))
            zoneItem.activity.startActivity(GiftActivity.createIntent(zoneItem.activity, zoneItem.activity.user.getUid()));
    }
}
