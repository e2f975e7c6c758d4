/*
 * Switches the station download screen between its two tabs. Each tab clears the shared adapter,
 * reloads downloads with a "true" or "false" filter, and sets mode 1 or 2, which
 * StationActionClickListener reads.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class StationTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final StationDownActivity activity;
    final LinearLayout layout;

    StationTabCheckListener(StationDownActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.station_downed) {
            StationDownActivity.adapter.clear();
            activity.loadDownloads("true");
            activity.mode = 1;
            // The downloaded tab hides the extra layout and cancels the progress timer. The timer
            // is set to null so the null check skips it on the next switch.
            layout.setVisibility(View.GONE);
            if (activity.timer != null) {
                activity.timer.cancel();
                activity.timer = null;
            }
        } else if (checkedId == R.id.station_undown) {
            StationDownActivity.adapter.clear();
            activity.loadDownloads("false");
            activity.mode = 2;
            layout.setVisibility(View.VISIBLE);
        }
    }
}
