/*
 * Click handler that hands one URL, picked by index from DownActivity's shared static urls array,
 * to DownloadStarter to begin downloading it.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.down.util.DownloadStarter;

class DownloadOpenListener implements View.OnClickListener {
    final DownActivity activity;
    final int index;

    DownloadOpenListener(DownActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index must lie inside the urls array, or the lookup throws before anything starts.
        DownloadStarter.startDownload(activity, DownActivity.urls[index]);
    }
}
