/*
 * Handles the response to turning the follow state on on NeedDetailActivity, setting followState
 * to "1" and refreshing its label.
 */
package com.app.pinealgland.activity;

import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

class NeedSetAssistOnCallback extends ResponseHandler {
    final NeedDetailActivity activity;

    NeedSetAssistOnCallback(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        //设置关注状态
        activity.followState = "1";
        // Called after the field changes so the label shows the new state; on error followState
        // stays as it was.
        activity.updateFollowText();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }
}
