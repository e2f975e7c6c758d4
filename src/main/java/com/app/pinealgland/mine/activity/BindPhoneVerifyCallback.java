/*
 * Handles the code-check reply on the bind-phone screen. A "0" code finishes the screen, first
 * running initLifecycleHelper when the launching intent carried isCheck set to true.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneVerifyCallback extends ResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneVerifyCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            String code = response.getString("code");
            Log.e("code", code);
            // Any other code leaves the screen open with no message. A reply without a code is
            // only logged, with the same result.
            if (code.equals("0")) {
                if (this.activity.getIntent().getExtras().getBoolean("isCheck")) {
                    this.activity.initLifecycleHelper();
                }

                this.activity.finish();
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
