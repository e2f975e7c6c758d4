/*
 * Handles the server reply to saving a remark name. On success it shows the server's msg,
 * broadcasts a "remark_success" intent carrying the chosen remark and the uid from the launching
 * intent, closes the activity, and asks the application to reload remarks. On failure it only
 * shows the error text.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AddSmallNameCallback extends ResponseHandler {
    final AddSmallNameActivity activity;

    AddSmallNameCallback(AddSmallNameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            // If the reply has no msg key, the JSONException skips the broadcast, the finish and
            // the reload together.
            String msg = jsonObject.getString("msg");
            activity.showToast(msg, false);
            Intent intent = new Intent("remark_success");
            String name = activity.nameInput.getText().toString();
            // Falls back to the originalName extra when the input is empty or unchanged, so input
            // "" with originalName "abc" sends "abc".
            intent.putExtra("remark", name.equals(activity.getIntent().getStringExtra("originalName")) || TextUtils.isEmpty(name) ? activity.getIntent().getStringExtra("originalName") : name);
            intent.putExtra("uid", activity.getIntent().getStringExtra("uid"));
            activity.sendBroadcast(intent);
            activity.finish();
            AppApplication.getApp().getRemark();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorNo, String strMsg) {
        activity.showToast(strMsg, false);
    }
}
