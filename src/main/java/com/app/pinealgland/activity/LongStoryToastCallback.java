/*
 * Reply handler for share counting: it leaves the screen unchanged on success and shows the
 * server's message as a short toast on failure.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Share counting: nothing to show when it is counted, the server's message when not.
 */
class LongStoryToastCallback extends ResponseHandler {
    final LongStoryActivity activity;

    LongStoryToastCallback(LongStoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing in a successful reply is read.
     */
    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
