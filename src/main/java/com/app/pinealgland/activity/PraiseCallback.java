/*
 * Handles the answer to a praise request for LongStoryActivity. Success updates likeButton and
 * shows a toast; failure only toasts the server's message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * A praise that went through adds one to the shown count.
 */
class PraiseCallback extends ResponseHandler {
    final LongStoryActivity activity;

    PraiseCallback(LongStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // The count lives only in the button text, so "12" becomes "13". Text that is not a
            // whole number, such as an empty label, falls into the catch and shows "1".
            int count = Integer.parseInt(activity.likeButton.getText().toString().trim());
            activity.likeButton.setText(String.valueOf(count + 1));
        } catch (NumberFormatException e) {
            activity.likeButton.setText("1");
        }
        activity.showToast("点赞成功", false);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
