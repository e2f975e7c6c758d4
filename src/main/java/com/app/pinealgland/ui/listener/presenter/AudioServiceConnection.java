/*
 * Connects the presenter to AudioPlayService. On connect it casts the binder to
 * AudioPlayService.LocalBinder, stores the service in presenter.audioService and sets
 * serviceBound. On disconnect it only clears serviceBound, leaving audioService set.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.pinealgland.data.service.AudioPlayService;

class AudioServiceConnection implements ServiceConnection {
    final NewListenerFragmentPresenter presenter;

    AudioServiceConnection(NewListenerFragmentPresenter presenter) {
        this.presenter=presenter;
    }

    @Override public void onServiceConnected(ComponentName name, IBinder service) {
        AudioPlayService.LocalBinder binder = (AudioPlayService.LocalBinder) service;
        presenter.audioService = binder.getService();
        presenter.serviceBound = true;
    }

    @Override public void onServiceDisconnected(ComponentName name) {
        presenter.serviceBound = false;
    }
}
