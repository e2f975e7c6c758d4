/*
 * Response handler for the phone fragment that ignores both outcomes: success and error callbacks
 * are empty, so the request's result is discarded.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ChatPhoneEmptyCallback extends ResponseHandler {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneEmptyCallback(ChatPhoneFragment chatPhoneFragment) {
        this.chatPhoneFragment = chatPhoneFragment;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {

    }

    @Override
    protected void onErrorResponse(Throwable t, String errorCode, String message) {

    }
}
