/*
 * Response handler whose only effect is verbose logging: the whole JSON reply on success, or the
 * error description followed by dashes on failure; no screen state changes.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class UserReplyLogCallback extends ResponseHandler {
    final UserReplyActivity activity;

    UserReplyLogCallback(UserReplyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject entries) {
        AppLogger.verbose(entries.toString());
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String desc) {
        AppLogger.verbose(desc + "----");
    }
}
