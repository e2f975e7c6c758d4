/*
 * Response handler for posting a reply on OrderDetailActivity: success swaps the input for the
 * shown reply text, and failure shows the server message when there is one.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ReplyCallback extends ResponseHandler {
    final OrderDetailActivity activity;

    ReplyCallback(OrderDetailActivity orderdetailactivity) {
        super();
        activity = orderdetailactivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        activity.replyInput.setVisibility(View.GONE);
        activity.replyArea.setVisibility(View.VISIBLE);
        activity.replyButton.setVisibility(View.GONE);
        // The shown reply is copied from the input field, so the input must keep its text until
        // this callback runs.
        activity.replyReviewView.setText(activity.replyInput.getText());
        activity.showToast("回复成功", false);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        if (!TextUtils.isEmpty(s1))
            activity.showToast(s1, false);
    }
}
