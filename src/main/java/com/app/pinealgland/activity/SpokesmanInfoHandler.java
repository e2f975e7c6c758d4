/*
 * Response handler for the agent home request that copies five figures from the reply's data
 * object into the TextViews of SpokesmanActivity, or shows the server's message as a toast if the
 * request fails.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the spokesman home figures from agent/agentHome.
 */
class SpokesmanInfoHandler extends ResponseHandler {
    final SpokesmanActivity activity;

    SpokesmanInfoHandler(SpokesmanActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // If the data object is missing, getJSONObject throws and every figure stays as it
            // was. Within data, optString returns an empty string for each absent key, so a single
            // missing figure blanks only its own view.
            JSONObject data = response.getJSONObject("data");
            activity.totalIncomeText.setText(data.optString("totalIncome"));
            // statPriceText is filled from the "statIncome" key.
            activity.statPriceText.setText(data.optString("statIncome"));
            activity.withdrawableText.setText(data.optString("withdrawable"));
            activity.orderCountText.setText(data.optString("orderNum"));
            activity.offlineIncomeText.setText(data.optString("offlineIncome"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
