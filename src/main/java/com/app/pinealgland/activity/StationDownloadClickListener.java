/*
 * Starts a download of the bound station through DownloadHelper, using the base context. It then
 * shows the downloaded image on the row's button and disables it, so that button cannot start the
 * download again; a toast confirms the start.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.down.util.DownloadHelper;
import com.app.pinealgland.entity.StationListEntity;

class StationDownloadClickListener implements View.OnClickListener {
    private final Pgae_Station_Activity.StationAdapter adapter;
    private final StationListEntity entity;
    private final Pgae_Station_Activity.StationViewHolder holder;

    StationDownloadClickListener(Pgae_Station_Activity.StationAdapter adapter, StationListEntity entity, Pgae_Station_Activity.StationViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DownloadHelper.downloadStation(entity, adapter.activity.getBaseContext());
        holder.downButton.setImageResource(R.drawable.station_downed);
        holder.downButton.setEnabled(false);
        adapter.showToast4("开始下载", false);
    }
}
