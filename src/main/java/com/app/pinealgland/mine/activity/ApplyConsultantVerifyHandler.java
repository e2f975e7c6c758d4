/*
 * Handles the reply to a verification request made from ApplyConsultantActivity. It closes the
 * loading dialog first. When the reply's code is the string "0", it shows a toast and goes on with
 * the action chosen earlier in actionState.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyConsultantVerifyHandler extends ResponseHandler {
    final ApplyConsultantActivity applyActivity;

    ApplyConsultantVerifyHandler(ApplyConsultantActivity applyconsultantactivity) {
        applyActivity = applyconsultantactivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        try {
            // The dialog is closed before the code field is read, so a JSONException there does
            // not leave it showing.
            applyActivity.cancelLoadingDialog();
            // A nonzero code gives no toast and no follow-up action.
            if (jsonobject.getString("code").equals("0")) {
                applyActivity.showToast("\u9a8c\u8bc1\u6210\u529f", false);
                // An actionState of 101 goes on to submitApply and 102 to openUpgradeVip. Any
                // other value stops after the toast.
                switch (applyActivity.actionState) {
                    case 101:
                        applyActivity.submitApply();
                        break;
                    case 102:
                        applyActivity.openUpgradeVip();
                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        applyActivity.showToast("\u9a8c\u8bc1\u5931\u8d25", false);
        applyActivity.cancelLoadingDialog();
    }
}
