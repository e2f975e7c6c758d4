/*
 * Response handler that calls checkKeyboardHeight on the activity reached through
 * owner.listener.holder once the request succeeds. Failures are ignored.
 */
package com.app.pinealgland.activity;

import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

class OwnerRefreshCallback extends ResponseHandler {
    final DeleteClientConfirmListener owner;

    OwnerRefreshCallback(DeleteClientConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        // Reaches the activity through three references, so each link must be set before the
        // response arrives.
        owner.listener.holder.activity.checkKeyboardHeight();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
    }

}
