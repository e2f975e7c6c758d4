/*
 * Broadcast receiver that checks NetworkUtils.getNetworkType on each broadcast it receives, and
 * warns the viewer by toast when the type is 2 or 0.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.pinealgland.utils.NetworkUtils;

class NetworkChangeReceiver3 extends BroadcastReceiver {
    final ZhiboWatchActivity activity;

    NetworkChangeReceiver3(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 2: mobile data, 0: no network
        switch (NetworkUtils.getNetworkType()) {
            case 2:
                activity.showToast("您正在使用数据流量！", false);
                break;
            case 0:
                activity.showToast("网络异常！", false);
                break;
            // Any other network type passes silently, with no toast.
            default:
                break;
        }
    }
}
