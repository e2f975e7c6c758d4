/*
 * Response handler for the saved rating that always closes the loading dialog first. On success it
 * shows a toast and calls onBackPressed on the activity; on failure it stays on the screen and
 * shows the server's message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Once the rating is saved, goes back to the home page.
 */
class ZhiBoEndCallback extends ResponseHandler {
    final ZhiBoEndActivity activity;

    ZhiBoEndCallback(ZhiBoEndActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The dialog is closed before navigating so it does not outlive the screen.
        activity.cancelLoadingDialog();
        ToastUtils.showShortToast(activity.getApplicationContext(), "评价成功");
        activity.onBackPressed();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        // On failure the screen stays open so the rating can be sent again.
        activity.cancelLoadingDialog();
        ToastUtils.showShortToast(activity.getApplicationContext(), message);
    }
}
