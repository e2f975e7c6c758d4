/*
 * Item click listener for the live activity's list. Its onItemClick has an empty body, so taps are
 * accepted and ignored.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final ZhiboLiveActivity activity;

    LiveItemClickListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
