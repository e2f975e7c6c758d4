/*
 * Handles the response that marks a need as solved on NeedDetailActivity, updating isSolved and
 * the bottom action before redrawing the comments.
 */
package com.app.pinealgland.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

class NeedHideCallback extends ResponseHandler {
    final NeedDetailActivity activity;

    NeedHideCallback(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            ToastUtils.showShortToast(activity, jsonObject.getString("msg"));
            // These state changes sit inside the try, so a response without "msg" leaves isSolved
            // and bottomAction1 as they were.
            activity.isSolved = "1";
            activity.bottomAction1.setVisibility(View.GONE);
            // Redraws the comments so the rows reflect the new isSolved value.
            activity.commentAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }
}
