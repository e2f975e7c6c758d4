/*
 * Response handler that only logs a successful response body through AppLogger.error, with a
 * dashed suffix. A failed request produces nothing.
 */
package com.app.pinealgland.fragment.presenter;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ChatNoticeCallback extends ResponseHandler {

    final ChatMessagePresenter presenter;

    ChatNoticeCallback(ChatMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        AppLogger.error(json.toString() + "----------------------");
    }

    @Override
    protected void onErrorResponse(Throwable e, String errorType, String errorMsg) {

    }
}
