/*
 * Connectivity receiver for the live activity that reads the current network type on each
 * broadcast and shows a toast based on it.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.pinealgland.utils.NetworkUtils;

class NetworkChangeReceiver2 extends BroadcastReceiver {
    final ZhiboLiveActivity activity;

    NetworkChangeReceiver2(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int networkType = NetworkUtils.getNetworkType();
        // Type 2 shows a warning that mobile data is in use, type 0 shows a second toast, and
        // other types show nothing.
        if (2 == networkType) {
            activity.showToast("您正在使用数据流量！", false);
        } else if (networkType == 0) {
            activity.showToast("", false);
        }

    }
}
