/*
 * Handles the reply submission response on ConsultantReplyActivity. On success it builds the
 * prefixed reply text in a static field, passes it to the static replyListener and closes the
 * screen. On error it clears isSubmitting and shows the server message if there is one.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ConsultantReplyCallback extends ResponseHandler {
    final ConsultantReplyActivity activity;

    ConsultantReplyCallback(ConsultantReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.isSubmitting = true;

        AppLogger.verbose(response.toString());
        activity.showToast("回复成功", false);

        // The reply text is read from the edit box when the response arrives and prefixed with a
        // fixed label before being stored in pendingReply.
        ConsultantReplyActivity.pendingReply = "[慧员回复]:" + activity.replyEdit.getText().toString();
        if (activity.isSubmitting) {
            // replyListener is static, so it must be set before a success response arrives.
            ConsultantReplyActivity.replyListener.onReply(ConsultantReplyActivity.pendingReply);
            activity.finish();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {
        activity.isSubmitting = false;

        // Empty or null messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.showToast(errorMessage, false);
        }
    }
}
