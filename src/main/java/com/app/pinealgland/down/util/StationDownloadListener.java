/*
 * Same callback flow as the audio listener, but for a StationListEntity. onStart records the size
 * in DownloadHelper.totalSize and saves a Down row, onProgress stores a percentage under the
 * station id, and onFinish stores the file path.
 */
package com.app.pinealgland.down.util;

import android.content.Context;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.model.Down;
import com.app.pinealgland.utils.ToastUtils;

import java.io.File;

import cn.aigestudio.downloader.interfaces.IDListener;

final class StationDownloadListener implements IDListener{
    final Context context;
    final StationListEntity stationEntity;

    StationDownloadListener(Context context,StationListEntity stationEntity){
        super();
        this.context =context;
        this.stationEntity = stationEntity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onStart(final String tag0, String path, final int size) {
        DownloadStarter.startDownload(context, stationEntity.getUrl());
        DownloadHelper.totalSize=size;
        ToastUtils.showShortToast(context,"开始下载");
        // Unlike the audio listener, the Down row is saved here only when Down.getDownInfo returns
        // false for the station id.
        if(!Down.getDownInfo(stationEntity.getId())) {
            DownloadHelper.saveDownRecord(stationEntity, "false");
        }

    }

    @Override
    public void onProgress(int progress) {
        if (DownloadHelper.totalSize > 0) {
            // With size 4000 and progress 1000 this stores "25". Integer division drops any
            // fraction, and the guard skips a size of zero or less.
            SharePref.getInstance().saveString(stationEntity.getId(), ""+progress*100/DownloadHelper.totalSize);
        }

    }

    @Override
    public void onStop(int progress) {

    }

    @Override
    public void onFinish(File currentFile) {
        ToastUtils.showShortToast(context, "下载完成");
        Down.updateIsDown(stationEntity.getId(), "false", currentFile.getPath());
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        ToastUtils.showShortToast(context, "下载失败");
    }

}
