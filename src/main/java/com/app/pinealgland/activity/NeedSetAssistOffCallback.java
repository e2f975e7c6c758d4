/*
 * Handles the response to turning the follow state off on NeedDetailActivity, setting followState
 * to "0" and refreshing its label.
 */
package com.app.pinealgland.activity;

import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

class NeedSetAssistOffCallback extends ResponseHandler {
    final NeedDetailActivity activity;

    NeedSetAssistOffCallback(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        //设置关注状态
        activity.followState = "0";
        // Called after the field changes so the label reads the new state; on error followState
        // keeps its old value.
        activity.updateFollowText();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }
}
