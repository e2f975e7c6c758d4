/*
 * Click handler that opens MyPostActivity for the zone owner, passing the user's uid under the
 * "uid" extra and starting it from the adapter's activity.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

class MyPostClickListener implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;

    MyPostClickListener(NewZoneActivity.ZoneAdapter zoneadapter) {
        zoneItem=zoneadapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(zoneItem.activity, MyPostActivity.class);
        intent.putExtra("uid", zoneItem.activity.user.getUid());
        zoneItem.activity.startActivity(intent);
    }
}
