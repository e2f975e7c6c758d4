/*
 * Response handler for the invite request that reports the result only through toasts made on the
 * application context, so it does not depend on the activity still being shown.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

import org.json.JSONObject;

/**
 * Result of the invite; the screen has already closed, so the toast goes through the application.
 */
class YaoqingSendCallback extends ResponseHandler {
    final YaoqingDetailActivity activity;

    YaoqingSendCallback(YaoqingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The application context outlives the closed activity, so the toast still appears.
        AppUtil.showShortToast(activity.getApplicationContext(), "邀请已发送");
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        AppUtil.showShortToast(activity.getApplicationContext(), message);
    }
}
