/*
 * Send callback whose three methods are all empty. Success, the error code and message, and the
 * progress of the send are all dropped, so a failed send leaves no trace here.
 */
package com.app.pinealgland.fragment.presenter;

import com.easemob.EMCallBack;

/**
 * Send result of the local "助理正在接待" notice; the chat already shows its own notice, so the
 * result changes nothing.
 */
class AidSendCallback implements EMCallBack {
    final NewMessagePresenter presenter;

    AidSendCallback(NewMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
