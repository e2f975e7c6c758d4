/*
 * Response handler used by the voice adapter. Success only writes the response to the verbose log,
 * and errors are ignored, so neither outcome changes the list or the screen.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class VoiceCallback extends ResponseHandler  {
    final Voice_SignActivity.applicationAdapter adapter;

    VoiceCallback(Voice_SignActivity.applicationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {

    }
}
