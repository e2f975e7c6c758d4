/*
 * Reports a voice-code request. Success tells the user to wait for the voice code. Failure enables
 * voiceCodeButton again and shows the server's message.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class VoiceVerifyCallback extends ResponseHandler {
    final BindPhoneActivity activity;

    VoiceVerifyCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        this.activity.showToast("正在语音验证~请耐心等待", false);
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        this.activity.voiceCodeButton.setEnabled(true);
        this.activity.showToast(message, false);
    }
}
