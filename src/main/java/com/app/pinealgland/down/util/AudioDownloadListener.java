/*
 * Receives download callbacks for one AudioEntity. onStart records the size and saves a Down row,
 * onProgress writes a percentage into shared preferences under the entity id, and onFinish stores
 * the downloaded file path. The size is kept in DownloadHelper.totalSize, which every audio and
 * station download shares, so the last download to start sets the divisor for all of them.
 */
package com.app.pinealgland.down.util;

import android.content.Context;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.AudioEntity;
import com.app.pinealgland.model.Down;
import com.app.pinealgland.utils.ToastUtils;

import java.io.File;

import cn.aigestudio.downloader.interfaces.IDListener;

final class AudioDownloadListener implements IDListener{
    final Context context;
    final AudioEntity audioEntity;


    AudioDownloadListener(Context context,AudioEntity audioEntity){
        super();
        this.context = context;
        this.audioEntity = audioEntity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onStart(final String tag0, String path, final int size) {
        DownloadStarter.startDownload(context, audioEntity.getUrl());
        DownloadHelper.totalSize=size;
        DownloadHelper.saveDownRecord(audioEntity, "false");
        ToastUtils.showShortToast(context,"开始下载");
    }

    @Override
    public void onProgress(int progress) {
        if (DownloadHelper.totalSize > 0) {
            // Integer percent, truncated: progress 512 of 2048 gives 512*100/2048 = 25, saved as
            // "25". The guard skips the division when the size is zero or unknown.
            SharePref.getInstance().saveString(audioEntity.getId(), ""+progress*100/DownloadHelper.totalSize);
        }

    }

    @Override
    public void onStop(int progress) {

    }

    @Override
    public void onFinish(File currentFile) {
        ToastUtils.showShortToast(context, "下载完成");
        Down.updateIsDown(audioEntity.getId(), "false", currentFile.getPath());
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        ToastUtils.showShortToast(context, "下载失败");
    }

}
