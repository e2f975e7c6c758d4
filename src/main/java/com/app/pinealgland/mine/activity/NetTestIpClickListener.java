package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Runs 5 pings to the server's IP (the "nettest.ip" setting may point it elsewhere), clearing the
 * previous output first.
 */
class NetTestIpClickListener implements View.OnClickListener {

    final NetStateActivity activity;

    NetTestIpClickListener(NetStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageText.setText("");
        activity.runPing(5, System.getProperty("nettest.ip", "203.0.113.10"));
    }
}
