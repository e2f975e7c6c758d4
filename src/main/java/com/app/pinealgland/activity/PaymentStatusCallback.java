/*
 * Handles the payment-check reply for ApplyLiveActivity. isPayment "0" clears enterDirectly and
 * shows the purchase agreement line. "1" sets enterDirectly and labels the button 立即收看, and other
 * values change neither. The loading dialog closes after a parsed reply and on error.
 */
package com.app.pinealgland.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

class PaymentStatusCallback extends ResponseHandler {
    final ApplyLiveActivity activity;

    PaymentStatusCallback(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            // If data is missing, a JSONException is thrown and only logged.
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            if (jSONObject2.getString("isPayment").equals("0")) {
                this.activity.enterDirectly = false;
                this.activity.listenerLawLayout.setVisibility(View.VISIBLE);
                this.activity.listenerLawText.setText("购买公开课代表同意：");
            } else if (jSONObject2.getString("isPayment").equals("1")) {
                this.activity.enterDirectly = true;
                this.activity.nextButton.setText("立即收看");
            }
            this.activity.cancelLoadingDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onErrorResponse(Throwable th, String str, String str2) {
        // str2 is the error text shown to the user.
        this.activity.showToast(str2, false);
        this.activity.cancelLoadingDialog();
    }
}
