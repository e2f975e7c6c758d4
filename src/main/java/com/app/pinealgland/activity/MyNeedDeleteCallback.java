/*
 * Handles the response to deleting needs on MyNeedActivity: on success it shows the server message
 * and reinitialises the activity, and on failure it hides the loading bar and shows the error.
 */
package com.app.pinealgland.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

class MyNeedDeleteCallback extends ResponseHandler {
    final MyNeedActivity activity;

    MyNeedDeleteCallback(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            ToastUtils.showShortToast(activity, jsonObject.getString("msg"));
            // Runs only when "msg" parsed, since it sits inside the same try; a response without
            // "msg" skips the reinitialisation.
            activity.initLifecycleHelper();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        // The loading bar is hidden only on this path; the success path leaves it to
        // initLifecycleHelper.
        activity.loadingBar.setVisibility(View.GONE);
        activity.showToast(msg, false);
    }
}
