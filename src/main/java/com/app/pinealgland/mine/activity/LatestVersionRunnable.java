/*
 * Runnable built with a VersionCheckCallback that, when run, sets the update label on its activity
 * to the latest-version text and clears updateEnabled.
 */
package com.app.pinealgland.mine.activity;

import android.widget.TextView;

import com.app.pinealgland.R;

class LatestVersionRunnable implements Runnable {
    final VersionCheckCallback holder;

    LatestVersionRunnable(VersionCheckCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The label is looked up by id on each run, and the cast requires that view to be a
        // TextView.
        TextView textView = (TextView) holder.activity.findViewById(R.id.can_update_label);
        textView.setText("已经是最新版");
        // Clearing updateEnabled records that no newer version is available.
        holder.activity.updateEnabled = false;
    }
}
