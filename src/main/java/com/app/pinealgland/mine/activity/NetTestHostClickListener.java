/*
 * Clears the previous test output and then runs five pings to the app host, so each run's result
 * stands alone.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class NetTestHostClickListener implements View.OnClickListener {

    final NetStateActivity activity;

    NetTestHostClickListener(NetStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageText.setText("");
        activity.runPing(5, "www.app-host.example");
    }
}
