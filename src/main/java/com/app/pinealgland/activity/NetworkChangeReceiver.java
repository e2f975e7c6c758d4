/*
 * Reacts to each broadcast by asking NetworkUtils for the current network type, without reading
 * the intent, and shows one of two toasts.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.pinealgland.utils.NetworkUtils;

/**
 * Warns the user when the network changes to mobile data or is lost.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final SpecialDetailsActivity activity;

    NetworkChangeReceiver(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Types 2 and 0 each show a toast and any other value shows nothing, so repeated
        // broadcasts of the same type repeat the toast.
        int networkType = NetworkUtils.getNetworkType();
        if (2 == networkType) {
            activity.showToast("您正在使用数据流量！", false);
        } else if (0 == networkType) {
            activity.showToast("网络异常！", false);
        }
    }
}
