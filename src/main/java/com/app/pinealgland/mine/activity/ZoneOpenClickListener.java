/*
 * Click handler that opens another NewZoneActivity for the trend's author, passing only the
 * trend's uid so the new screen receives that user's id instead of the current one.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.TrendEntity;

class ZoneOpenClickListener implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;
    final TrendEntity trend;

    ZoneOpenClickListener(NewZoneActivity.ZoneAdapter zoneadapter, TrendEntity trendentity) {
        zoneItem=zoneadapter;
        trend=trendentity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(zoneItem.getContext(), NewZoneActivity.class);
        intent.putExtra("uid", trend.getUid());
        zoneItem.activity.startActivity(intent);
    }
}
