/*
 * After a notification request from ChatModel succeeds, stores the current time in SharePref under
 * a key built from the current uid and the chat's toUid; errors are only logged.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class NotificationCallback extends ResponseHandler {
    final ChatModel chatModel;

    NotificationCallback(ChatModel model) {
        this.chatModel = model;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
        // For uid "12" and toUid "34" the key is "12_notification_34", holding the time in
        // milliseconds as text.
        SharePref.getInstance().saveString(Account.getInstance().getUid() + "_notification_" + this.chatModel.toUid, "" + System.currentTimeMillis());
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {
        AppLogger.verbose(msg);
    }
}
