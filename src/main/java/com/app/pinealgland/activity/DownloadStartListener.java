/*
 * Click handler that starts downloading the URL at its index into the activity's savePath. The
 * DownloadProgressCallback it passes reads this listener's activity and index to update the
 * matching progress bar.
 */
package com.app.pinealgland.activity;

import android.view.View;

class DownloadStartListener implements View.OnClickListener {
    final DownActivity activity;
    final int index;

    DownloadStartListener(DownActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        cn.aigestudio.downloader.bizs.DLManager.getInstance(activity)
                .dlStart(DownActivity.urls[index], activity.savePath,
                        null, null, new DownloadProgressCallback(this));
    }
}
