/*
 * Tracks the binding to AudioPlayService for NeedDetailActivity by writing the bound service and a
 * bound flag into the activity's fields.
 */
package com.app.pinealgland.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.pinealgland.data.service.AudioPlayService;

class AudioServiceConnection implements ServiceConnection {
    final NeedDetailActivity activity;

    AudioServiceConnection(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast works only when the bound service returns an AudioPlayService.LocalBinder; any
        // other binder throws ClassCastException.
        AudioPlayService.LocalBinder binder = (AudioPlayService.LocalBinder) service;
        activity.audioPlayService = binder.getService();
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // audioPlayService keeps its last value here, so serviceBound is the field that says
        // whether it can be used.
        activity.serviceBound = false;
    }
}
