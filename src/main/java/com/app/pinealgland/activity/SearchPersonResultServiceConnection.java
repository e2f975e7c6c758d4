/*
 * Binds SearchPersonResultActivity to AudioPlayService. On connect, the binder is cast to
 * AudioPlayService.LocalBinder, the service is stored and serviceBound is set true. On disconnect
 * only the flag is cleared, and the last service reference stays in place.
 */
package com.app.pinealgland.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.pinealgland.data.service.AudioPlayService;

class SearchPersonResultServiceConnection implements ServiceConnection {
    final SearchPersonResultActivity activity;

    SearchPersonResultServiceConnection(SearchPersonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AudioPlayService.LocalBinder binder = (AudioPlayService.LocalBinder) service;
        activity.audioPlayService = binder.getService();
        activity.serviceBound = true;
    }
}
