/*
 * Per-row action for the station download list; what it does depends on the activity's mode. In
 * mode 1, set for the downloaded tab, it cancels the download by URL, removes the stored record by
 * id and drops the row from the list. In mode 2 it toggles between pausing and resuming, based on
 * the row's current icon. Any other mode does nothing.
 */
package com.app.pinealgland.activity;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.down.util.DownloadHelper;
import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.model.Down;

class StationActionClickListener implements View.OnClickListener {
    final StationDownActivity.DownAdapter adapter;
    final StationListEntity entity;
    final StationDownActivity.DownItemHolder holder;

    StationActionClickListener(StationDownActivity.DownAdapter adapter, StationListEntity entity, StationDownActivity.DownItemHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    @TargetApi(21)
    public void onClick(View v) {
        if (adapter.activity.mode == 1) {
            cn.aigestudio.downloader.bizs.DLManager.getInstance(adapter.activity.getBaseContext()).dlCancel(entity.getUrl());
            Down.removew(entity.getId());
            adapter.showToast4("删除完毕", false);
            // The row is removed through the static adapter field on StationDownActivity, not
            // through the adapter reference held here.
            StationDownActivity.adapter.remove(entity);
        } else if (adapter.activity.mode == 2) {
            //判断暂停下载还是开始下载
            Drawable drawable = holder.listIcon.getDrawable();
            // The current icon's ConstantState is compared with that of the stop drawable. A match
            // means the item is downloading, so the click pauses it and swaps in the start icon.
            Drawable.ConstantState constantState = drawable.getCurrent().getConstantState();
            if (constantState == adapter.activity.getResources().getDrawable(R.drawable.stop_station_down).getConstantState()) {
                cn.aigestudio.downloader.bizs.DLManager.getInstance(adapter.activity.getBaseContext()).dlStop(entity.getUrl());//暂停下载
                holder.listIcon.setImageResource(R.drawable.start_station_down);
                adapter.showToast4("已经暂停下载", false);
            } else {//开始下载
                // Otherwise the download is started again through DownloadHelper, and the icon
                // switches to the stop image.
                DownloadHelper.downloadStation(entity, adapter.activity.getBaseContext());
                holder.listIcon.setImageResource(R.drawable.stop_station_down);
            }
        }
    }
}
