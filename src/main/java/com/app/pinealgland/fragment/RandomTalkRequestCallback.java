/*
 * Handles the reply to a random-talk request. On success it dismisses the progress dialog, stores
 * the "uniCode" from the data object in AppApplication.uniCode and passes the top-level "count"
 * string to showLoadingDialogPlus. On failure it shows the server message and dismisses the
 * dialog.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RandomTalkRequestCallback extends ResponseHandler {
    final RandomTalkFragment fragment;

    RandomTalkRequestCallback(RandomTalkFragment randomTalkFragment) {
        super();
        this.fragment = randomTalkFragment;
    }

    @Override
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            // The dialog is dismissed before any parsing, so a malformed reply still closes it and
            // only prints a stack trace.
            this.fragment.dismissProgressDialog();
            AppLogger.verbose("---" + jSONObject.toString());
            // uniCode is stored before count is read. If "count" is missing, the new code stays
            // stored but no loading dialog appears.
            AppApplication.uniCode = jSONObject.getJSONObject("data").getString("uniCode");
            this.fragment.showLoadingDialogPlus(jSONObject.getString("count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable th, String str, String str2) {
        this.fragment.showToast5(str2, false);
        this.fragment.dismissProgressDialog();
    }
}
