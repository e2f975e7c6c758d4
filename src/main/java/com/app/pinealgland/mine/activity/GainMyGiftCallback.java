/*
 * Reacts to the reply of the gift exchange request by changing the gift screen it holds; both
 * paths close the loading dialog first.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Handles the exchange reply: on success the selection is cleared and the gifts and the balance
 * are loaded again; otherwise the server's message is shown.
 */
class GainMyGiftCallback extends ResponseHandler {
    final GainMyGiftActivity activity;

    GainMyGiftCallback(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        activity.showToast("兑换成功", false);
        activity.selectAllBox.setChecked(false);
        // A new loading dialog goes up before loadMoney, so the reload after a successful exchange
        // is shown as busy.
        activity.createLoadingDialog();
        activity.loadMoney();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        activity.cancelLoadingDialog();
        // Concatenating with "" means a null message reaches showToast as the text "null" instead
        // of null.
        activity.showToast("" + message, false);
    }
}
