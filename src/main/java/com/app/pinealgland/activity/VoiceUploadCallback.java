/*
 * Handles the voice upload response. On success it returns the response to the caller and
 * finishes; on failure it shows the error and stays.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class VoiceUploadCallback extends ResponseHandler {
    final SearchPersonVoiceActivity activity;

    VoiceUploadCallback(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        final Intent intent = new Intent();
        // The caller gets RESULT_OK in onActivityResult, with the raw JSON string under
        // "response".
        activity.setResult(Activity.RESULT_OK, intent.putExtra("response", response.toString()));
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMsg) {
        // The dialog is closed before the toast, so the error is not shown behind it.
        activity.cancelLoadingDialog();
        activity.showToast(errorMsg, false);
    }
}
