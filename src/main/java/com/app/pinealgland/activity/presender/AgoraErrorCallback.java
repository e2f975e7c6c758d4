/*
 * Receives the reply to the error report posted by AgoraCallPresenter.reportError; success and
 * failure are both ignored, so reporting never changes call state.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * 错误上报回调
 */
class AgoraErrorCallback extends ResponseHandler {
    final AgoraCallPresenter presenter;

    AgoraErrorCallback(AgoraCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
    }
}
