package com.app.pinealgland.http;

import com.app.pinealgland.AppLogger;

/**
 * A ResponseHandler for callers that only care about success: a failure is logged unless the
 * subclass handles it.
 */
public abstract class JsonResponseHandler extends ResponseHandler {

    public JsonResponseHandler() {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String response) {
        AppLogger.error("request failed: code=" + code + " " + response + " " + throwable);
    }
}
