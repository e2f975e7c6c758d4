/*
 * Handles the code-check reply on the withdraw screen. Code "0" clears bound and resyncs the
 * screen, so the next submit click runs the full form checks.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback extends ResponseHandler {
    final WithdrawActicity activity;

    VerifyCodeCallback(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            String code = response.getString("code");
            Log.e("code", code);
            if (code.equals("0")) {
                // While bound is true, WithdrawSubmitListener2 only opens the loading dialog and
                // never submits.
                this.activity.bound = false;
                this.activity.syncChatState();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        this.activity.showToast("验证失败", false);
    }
}
