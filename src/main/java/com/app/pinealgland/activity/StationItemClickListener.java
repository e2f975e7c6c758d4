/*
 * Opens PlayRecordListActivity for the tapped station. It passes the station's id, an "isCategory"
 * flag of "1" and the entity itself, which putExtra accepts only as a serializable or parcelable
 * value.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.StationListEntity;

class StationItemClickListener implements View.OnClickListener {
    private final Pgae_Station_Activity.StationAdapter adapter;
    private final StationListEntity entity;

    StationItemClickListener(Pgae_Station_Activity.StationAdapter adapter, StationListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PlayRecordListActivity.class);
        intent.putExtra("id",  entity.getId());
        intent.putExtra("isCategory", "1");
        intent.putExtra("entity", entity);
        adapter.activity.startActivity(intent);
    }
}
