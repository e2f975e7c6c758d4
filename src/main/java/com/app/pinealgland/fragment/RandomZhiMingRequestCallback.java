/*
 * Handles the reply to a random match request. The progress dialog is dismissed first on both
 * paths. On success, "uniCode" from the data object goes to AppApplication.uniCode and the
 * top-level "count" string goes to showLoadingDialogPlus. On failure, a toast shows the server
 * message.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RandomZhiMingRequestCallback extends ResponseHandler {
    final RandomZhiMingFragment fragment;

    RandomZhiMingRequestCallback(RandomZhiMingFragment randomZhiMingFragment) {
        super();
        this.fragment = randomZhiMingFragment;
    }

    @Override
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            this.fragment.dismissProgressDialog();
            AppLogger.verbose("---" + jSONObject.toString());
            // A missing "data" or "uniCode" skips the loading dialog and only prints a stack
            // trace. The earlier dismissal still happens.
            AppApplication.uniCode = jSONObject.getJSONObject("data").getString("uniCode");
            this.fragment.showLoadingDialogPlus(jSONObject.getString("count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable th, String str, String str2) {
        // str2 is the message shown to the user.
        this.fragment.showToast5(str2, false);
        this.fragment.dismissProgressDialog();
    }
}
