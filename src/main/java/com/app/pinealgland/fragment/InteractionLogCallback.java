/*
 * Response handler for deleting a topic from the interaction list. A success reply is written to
 * the verbose log as JSON text and an error is dropped, so this handler changes nothing on screen.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Result of deleting a topic from the interaction list; it is only logged.
 */
class InteractionLogCallback extends ResponseHandler {
    final InteractionFragment.ReplyViewHolder holder;

    InteractionLogCallback(InteractionFragment.ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
    }
}
