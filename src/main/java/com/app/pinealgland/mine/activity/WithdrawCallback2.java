/*
 * Handles the withdraw submit reply. Code "0" reloads the balance and opens TiXianSuccActivity. A
 * server error dismisses the loading dialog, enables nextButton again and shows the message.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.util.Log;

import com.app.pinealgland.activity.TiXianSuccActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawCallback2 extends ResponseHandler {
    final WithdrawActicity activity;

    WithdrawCallback2(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            String code = response.getString("code");
            Log.e("code", code);
            if (code.equals("0")) {
                this.activity.loadBalance();
                this.activity.startActivity(new Intent(this.activity, TiXianSuccActivity.class));
            }
        } catch (JSONException e) {
            this.activity.cancelLoadingDialog();
            e.printStackTrace();
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        this.activity.cancelLoadingDialog();
        // WithdrawSubmitListener2 disabled nextButton when the request went out, so enabling it
        // here lets the user try again.
        this.activity.nextButton.setEnabled(true);
        this.activity.showToast(message, false);
    }
}
