/*
 * Click handler that stops one download: its index picks a URL from DownActivity's shared static
 * urls array, and that URL is passed to the downloader's dlStop.
 */
package com.app.pinealgland.activity;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {
    final DownActivity activity;
    final int index;

    DownloadCancelListener(DownActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        cn.aigestudio.downloader.bizs.DLManager.getInstance(activity).dlStop(DownActivity.urls[index]);
    }
}
