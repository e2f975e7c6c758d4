/*
 * Reads the server's reload flag after a phone bind. A value of "1" starts a re-login through
 * Account.signUp with a LoginCallbackListener, which finishes the screen. Any other value reports
 * the bind as done.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneReloadCallback extends ResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneReloadCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            AppLogger.error(response + "rep");
            JSONObject data = response.getJSONObject("data");
            String reload = data.getString("reload");
            // "1" means the account has to be logged in again
            if (reload.equals("1")) {
                // LoginCallbackListener.onSuccess dismisses the loading dialog opened here.
                this.activity.showLoadingDialog();
                Account.getInstance().signUp(new LoginCallbackListener(this));
            } else {
                this.activity.onBindSuccess();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.onBindSuccess();
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        this.activity.showToast(message + "---" + error, false);
    }
}
