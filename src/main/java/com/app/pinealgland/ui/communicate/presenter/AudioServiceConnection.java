package com.app.pinealgland.ui.communicate.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.pinealgland.data.service.AudioPlayService;

/**
 * Stores the bound audio service on the presenter when the connection is made.
 */
class AudioServiceConnection
    implements ServiceConnection
{

    final SystemMessagePresenter presenter;

    AudioServiceConnection(SystemMessagePresenter messagepresenter)
    {
        super();
        presenter = messagepresenter;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // The cast only holds for a binder from AudioPlayService in the same process.
        AudioPlayService.LocalBinder localbinder = (AudioPlayService.LocalBinder)ibinder;
        AudioPlayService audioplayservice = localbinder.getService();
        presenter.audioService = audioplayservice;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
    }
}
