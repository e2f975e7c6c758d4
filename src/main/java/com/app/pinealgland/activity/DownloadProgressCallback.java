/*
 * Download listener created by DownloadStartListener that drives the progress bar at the same
 * index as the URL being fetched. On start the total length becomes the bar's maximum, so each
 * later offset moves the bar in proportion; on finish it only logs the file after the base
 * handling.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;

import java.io.File;

class DownloadProgressCallback extends cn.aigestudio.downloader.interfaces.SimpleDListener {
    final DownloadStartListener parent;

    DownloadProgressCallback(DownloadStartListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart(String url, String path, int length) {
        AppLogger.error("==================" + DownActivity.urls[parent.index]);
        parent.activity.progressBars[parent.index].setMax(length);
    }

    @Override
    public void onProgress(int offset) {
        parent.activity.progressBars[parent.index].setProgress(offset);
    }

    @Override
    public void onFinish(File file) {
        super.onFinish(file);
        AppLogger.error("------------" + file + "");
    }
}
