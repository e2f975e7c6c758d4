/*
 * Writes a server reply to AppLogger at verbose level and changes nothing on screen.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Response handler for deleting a topic that only logs the reply, for both success and error.
 */
class LikeLogCallback extends ResponseHandler {
    final LikeActivity.LikeViewHolder holder;

    LikeLogCallback(LikeActivity.LikeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // Only the message is logged, followed by "----"; the throwable and the code are dropped.
        AppLogger.verbose(message + "----");
    }
}
