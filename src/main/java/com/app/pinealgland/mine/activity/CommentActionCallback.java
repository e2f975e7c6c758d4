/*
 * Response handler for a request started from a CommentActivity view holder; on success it only
 * logs the response at verbose level.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class CommentActionCallback extends ResponseHandler {
    final CommentActivity.CommentViewHolder activity;

    CommentActionCallback(CommentActivity.CommentViewHolder activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
    }

    /**
     * The empty body means a failure changes nothing on screen and leaves no log entry.
     */
    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {

    }
}
