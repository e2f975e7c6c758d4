/*
 * Handles the invite-validity reply. When data.isValid is "1" it runs the given InviteCallback;
 * any other value does nothing. A network error clears the shared invite bundle.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class InviteValidateCallback extends ResponseHandler {
    final BaseActivity activity;
    final BaseActivity.InviteCallback callback;

    InviteValidateCallback(BaseActivity activity, BaseActivity.InviteCallback inviteCallback) {
        this.activity = activity;
        this.callback = inviteCallback;
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            // If data or isValid is missing, a JSONException is thrown and only logged, so the
            // callback is not run.
            if (jSONObject.getJSONObject("data").getString("isValid").equals("1")) {
                this.callback.onCheck();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onErrorResponse(Throwable th, String str, String str2) {
        // Only this error path clears inviteBundle; an invalid or malformed reply leaves it in
        // place.
        AppApplication.inviteBundle.clear();
    }
}
