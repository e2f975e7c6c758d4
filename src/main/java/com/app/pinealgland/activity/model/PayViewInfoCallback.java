/*
 * Copies the pay view info response into a CallPackageModel and then reports success or error to
 * its PayViewCallback.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PayViewInfoCallback extends ResponseHandler {
    final CallPackageModel model;
    final CallPackageModel.PayViewCallback callback;

    PayViewInfoCallback(CallPackageModel callPackageModel, CallPackageModel.PayViewCallback callback) {
        super();
        this.model = callPackageModel;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.error(response + "");
        try {
            JSONObject data = response.getJSONObject("data");
            // callFrom and textFromValue under extra, and demandMoney, are required; a missing one
            // throws before selectedMinutes is reset and ends in onError.
            model.callFrom = data.getJSONObject("extra").getString("callFrom");
            model.textFrom = data.getJSONObject("extra").getString("textFromValue");
            model.demandMoney = data.getString("demandMoney");
            // An empty demand money becomes "0" so the Float.valueOf calls in the model's totals
            // can parse it.
            if (model.demandMoney==null||model.demandMoney.equals("")){
                model.demandMoney = "0";
            }
            if (data.has("demandGold")){
                model.demandGold = data.getString("demandGold");
            }
            // Resetting the selection to callFrom starts the minute picker at the lowest value
            // decrementMinutes allows.
            model.selectedMinutes = model.callFrom;
            callback.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String code, String Message) {
        callback.onError();
    }
}
