/*
 * Handles the server reply: on an error it closes the loading dialog and shows the server's
 * message, and on success it leaves the dialog open while signUp runs.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Reply to moving the new topic to another role: on success the account is signed in again.
 */
class AddTopicHandler extends ResponseHandler {
    final AddTopicActivity activity;

    AddTopicHandler(AddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The listener is given this handler, through which it can reach the activity.
        Account.getInstance().signUp(new AccountLoginListener(this));
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        AppLogger.verbose(message);
        activity.cancelLoadingDialog();
        activity.showToast(message, false);
    }
}
