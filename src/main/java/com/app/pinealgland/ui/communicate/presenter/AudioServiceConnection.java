/*
 * Service connection that stores the bound audio service on the presenter once binding completes;
 * until then the presenter's audioService is null, and a disconnect leaves the stored reference as
 * it was.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.pinealgland.data.service.AudioPlayService;

class AudioServiceConnection
    implements ServiceConnection
{

    final SystemMessagePresenter presenter;

    AudioServiceConnection(SystemMessagePresenter presenter)
    {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
        // The binder is cast to AudioPlayService.LocalBinder, so this connection only fits a local
        // bind to that service.
        presenter.audioService = ((AudioPlayService.LocalBinder)binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
    }
}
