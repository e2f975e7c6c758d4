/*
 * Reply handler for a voice verification request. Success only toasts a wait notice. Failure
 * re-enables the voice button and toasts the server message, so the user can try again.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class VoiceVerifyCallback extends ResponseHandler {
    final SpokesmanMobileCheckActivity activity;

    VoiceVerifyCallback(SpokesmanMobileCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        activity.showToast("正在语音验证~请耐心等待", false);
    }

    @Override
    protected void onErrorResponse(Throwable e, String code, String msg) {
        activity.voiceCheckNumText.setEnabled(true);
        activity.showToast(msg, false);
    }
}
