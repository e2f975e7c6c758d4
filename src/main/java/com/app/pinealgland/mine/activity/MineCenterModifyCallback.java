/*
 * Stores the introduction in the shared Account once the server confirms the upload, and shows the
 * server message as a toast when it fails.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Handles the introduction upload: once saved, the account keeps the new introduction.
 */
class MineCenterModifyCallback extends ResponseHandler {
    final MineCenterActivity activity;

    MineCenterModifyCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The text is read from introduceView when the reply arrives, so the account keeps
        // whatever the screen shows at that moment.
        Account.getInstance().setIntroduce(activity.introduceView.getText().toString());
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        activity.showToast("" + message, false);
    }
}
