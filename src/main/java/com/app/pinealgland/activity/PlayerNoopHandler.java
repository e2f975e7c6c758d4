/*
 * Response handler that discards both success and error, for requests whose outcome the player
 * screen does not act on.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class PlayerNoopHandler extends ResponseHandler {

    private final PlayRecordListActivity.PlayerAdapter adapter;

    PlayerNoopHandler(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable cause, String errorCode, String message) {
    }
}
