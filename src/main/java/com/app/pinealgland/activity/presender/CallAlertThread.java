/*
 * Watches an outgoing call for up to a minute, checking the presenter each second, and leaves the
 * channel itself only if neither connected nor left has been set.
 */
package com.app.pinealgland.activity.presender;

/**
 * 主叫在频道里等对方：60 秒内对方没有加入就离开频道，引擎的离开回调让界面结束这次呼叫。
 */
class CallAlertThread extends Thread {
    private static final long RING_TIMEOUT_MS = 60 * 1000;
    private static final long STEP_MS = 1000;

    final AgoraCallPresenter presenter;

    CallAlertThread(AgoraCallPresenter presenter) {
        this.presenter = presenter;
        // A daemon thread, so a running watch never keeps the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        long waited = 0;
        while (waited < RING_TIMEOUT_MS) {
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                return;
            }
            waited += STEP_MS;
            if (presenter.callConnected || presenter.leftChannel) {
                return;
            }
        }
        if (!presenter.callConnected && !presenter.leftChannel && presenter.rtcEngine != null) {
            presenter.rtcEngine.leaveChannel();
        }
    }
}
