/*
 * Response handler for UploadVideoActivity's cancel or submit request. It reads the activity's
 * type to decide whether to show a toast, then finishes the activity on success; on failure it
 * only shows a toast.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

import org.json.JSONObject;

/**
 * Result of cancelling (type 1) or submitting (type 2) the recording; either way the screen closes.
 */
class UploadVideoApplyCallback extends ResponseHandler {
    final UploadVideoActivity activity;

    UploadVideoApplyCallback(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        if (activity.type == 2) {
            // Uses the application context because finish() runs right after. Only type 2 shows a
            // toast; type 1 closes without one.
            AppUtil.showShortToast(activity.getApplicationContext(), "提交成功");
        }
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
