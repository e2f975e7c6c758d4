/*
 * Reads the payment flag data.isPayment into the activity's isPayMent field, then closes the
 * loading dialog.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class HuodongWebPaymentStatusCallback extends ResponseHandler {
    final HuodongWebActivity activity;

    HuodongWebPaymentStatusCallback(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        try {
            JSONObject data = object.getJSONObject("data");
            // Only "0" and "1" change the flag; any other value leaves the previous isPayMent as
            // it was.
            if (data.getString("isPayment").equals("0")) {
                activity.isPayMent = false;
            } else if (data.getString("isPayment").equals("1")) {
                activity.isPayMent = true;
            }

            // A missing field throws before this line, so after a parse error the dialog is not
            // closed here.
            activity.cancelLoadingDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorNo, String strMsg) {

    }
}
