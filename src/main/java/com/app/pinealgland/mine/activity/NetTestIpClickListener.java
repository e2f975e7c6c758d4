package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Runs 5 pings to a fixed IP, clearing the previous output first.
 */
class NetTestIpClickListener implements View.OnClickListener {

    final NetStateActivity activity;

    NetTestIpClickListener(NetStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageText.setText("");
        activity.runPing(5, "203.0.113.10");
    }
}
