package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;

import java.io.File;

class DownloadProgressCallback extends cn.aigestudio.downloader.a.c {
    final DownloadStartListener parent;

    DownloadProgressCallback(DownloadStartListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(String url, String path, int length) {
        AppLogger.error("==================" + DownActivity.urls[parent.index]);
        parent.activity.progressBars[parent.index].setMax(length);
    }

    @Override
    public void a(int offset) {
        parent.activity.progressBars[parent.index].setProgress(offset);
    }

    @Override
    public void a(File file) {
        super.a(file);
        AppLogger.error("------------" + file + "");
    }
}
