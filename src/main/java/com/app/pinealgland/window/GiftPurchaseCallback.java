/*
 * Applies the server's reply to a gift purchase. On success, the integer goldNum in data becomes
 * the shared balance and replaces the locally lowered text. On a failed request, a toast shows the
 * third error argument.
 */
package com.app.pinealgland.window;

import android.widget.Toast;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物购买回调
 */
class GiftPurchaseCallback extends JsonResponseHandler {

    final GiftPlayTourWindow window;

    GiftPurchaseCallback(GiftPlayTourWindow window) {
        this.window = window;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            int goldNum = dataObject.getInt("goldNum");
            AppApplication.goldNum = String.valueOf(goldNum);
            this.window.goldText.setText(AppApplication.goldNum);
        } catch (JSONException exception) {
            // A reply without data.goldNum is only logged, so the balance text keeps the value
            // that was set before the request.
            exception.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        Toast.makeText(this.window.activity, s1, Toast.LENGTH_SHORT).show();
    }
}
