/*
 * Reports the outcome of a request sent from the share screen as a toast: a fixed success text on
 * success, the server's error description otherwise.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ExchangeCallback extends ResponseHandler {
    final ShareAppActivity activity;

    ExchangeCallback(ShareAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject entries) {
        this.activity.showToast("兑换成功", false);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String desc) {
        // The second showToast argument is true here but false on success; its effect is decided
        // inside showToast.
        this.activity.showToast(desc, true);
    }
}
