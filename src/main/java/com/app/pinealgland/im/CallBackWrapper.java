/*
 * Wraps an optional EMCallBack and forwards progress and success events to it, skipping the
 * forward when no inner callback was given.
 */
package com.app.pinealgland.im;

import com.easemob.EMCallBack;

class CallBackWrapper implements EMCallBack {
    final EMCallBack callBack;

    /**
     * The IMHelper argument is not stored; only the inner callback is kept, and it may be null.
     */
    CallBackWrapper(IMHelper iMHelper, EMCallBack eMCallBack) {
        this.callBack = eMCallBack;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String status) {
        if (this.callBack != null) {
            this.callBack.onProgress(progress, status);
        }
    }

    @Override
    public void onSuccess() {
        if (this.callBack != null) {
            this.callBack.onSuccess();
        }
    }
}
