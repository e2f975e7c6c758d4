/*
 * Handles the reply to the mobile-number check by toasting the server message and then branching
 * on data.isFinish.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CheckMobileCallback extends ResponseHandler {
    final CheckMobileClickListener parent;

    CheckMobileCallback(CheckMobileClickListener checkMobileClickListener) {
        this.parent = checkMobileClickListener;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        try {
            parent.activity.showToast(resp.getString("msg"), false);

            // When isFinish is 1, the agent flag is set to "2". When it is 0, the info-entry
            // screen opens. Any other value only shows the toast. A missing msg, data or isFinish
            // throws JSONException, which is printed and ends handling.
            int isFinish = resp.getJSONObject("data").getInt("isFinish");//1完成认证,0未完成认证
            if (isFinish == 1) {//完成认证
                AppApplication.isAgent = "2";
            } else if (isFinish == 0) {//未完成认证
                // This is started from the mobile-check activity, which the click listener already
                // asked to finish when it sent the request.
                parent.activity.startActivity(new Intent(parent.activity, SpokesmanWriteInfoActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e,
                                   String code, String msg) {
        // Errors only show a toast; nothing is retried.
        parent.activity.showToast(msg, false);
    }
}
