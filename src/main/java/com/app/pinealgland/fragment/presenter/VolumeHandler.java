/*
 * Maps the volume level in msg.what to one of the presenter's volume icons and shows it on the
 * view.
 */
package com.app.pinealgland.fragment.presenter;

import android.os.Handler;
import android.os.Message;

class VolumeHandler extends Handler {
    final NewMessagePresenter presenter;

    VolumeHandler(NewMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // The level is scaled by 1.5, rounded up, then clamped to the last icon. For example, 3
        // gives ceil(4.5), which is 5; with 6 icons, 5 gives 8, which is clamped to 5.
        int what = (int) Math.ceil(msg.what * 1.5);
        if (what >= presenter.volumeIcons.length) {
            what = presenter.volumeIcons.length - 1;
        }
        presenter.view.setVolumeImage(presenter.volumeIcons[what]);
    }
}
